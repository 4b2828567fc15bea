package unnamed;

/**
 * 维修工单部分的工具类
 * 
 * 
 */
public final class RepairImagePaths {

	/**
	 * 工单图片的相对路径
	 */
	public static String repairImagePath = "/repair/image";
}
