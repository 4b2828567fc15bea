/*
 * Plain holder for one feedback entry: id, text, related maintenance order, creation time and
 * picture, with a toString that labels the id as fId.
 */
package unnamed;

public final class Feedback {
    public int id;
    public String feedbacks;
    public String maintainOrder;
    public String createTime;
    public String picture;
	
	@Override
	public String toString() {
		return "Feedback [fId=" + id + ", feedbacks=" + feedbacks
				+ ", maintainOrder=" + maintainOrder + ", createTime="
				+ createTime + ", picture=" + picture + "]";
	}
    
    
}
