package unnamed;

/**
 * 维修订单的一条操作记录
 */
public final class TraceItem {
	public String stateName;
	public String operator;
	public String describe;
	public String operateTime;
}
