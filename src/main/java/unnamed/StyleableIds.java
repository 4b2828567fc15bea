package unnamed;

/**
 * Each index constant must equal its attribute's position in the array, since TypedArray values
 * come back in array order.
 */
public final class StyleableIds {
	/**
	 * Entries are kept in ascending id order, as obtainStyledAttributes expects. Example:
	 * HorizontalListView_android_divider = 1 reads the second entry, and inserting an id before it
	 * shifts every later index.
	 */
	public static final int HorizontalListView[] = {
			0x010100e0, 0x01010129, 0x010103a5,
			0x7f010001
	};
	/**
	  * <p>This symbol is the offset where the <code>android.divider</code>
	  * attribute's value can be found in the {@link #HorizontalListView} array.
	  *
	  * @attr name android:divider
	  */
	public static final int HorizontalListView_android_divider = 1;
	/**
	  * <p>This symbol is the offset where the <code>android.fadingEdgeLength</code>
	  * attribute's value can be found in the {@link #HorizontalListView} array.
	  *
	  * @attr name android:fadingEdgeLength
	  */
	public static final int HorizontalListView_android_fadingEdgeLength = 0;
	/**
	  * <p>This symbol is the offset where the <code>android.requiresFadingEdge</code>
	  * attribute's value can be found in the {@link #HorizontalListView} array.
	  *
	  * @attr name android:requiresFadingEdge
	  */
	public static final int HorizontalListView_android_requiresFadingEdge = 2;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:dividerWidth</code>
	  * attribute's value can be found in the {@link #HorizontalListView} array.
	  *
	  * @attr name unnamed:dividerWidth
	  */
	public static final int HorizontalListView_dividerWidth = 3;
	/**
	 * There is a single entry, so RedPointTextView_redPointsVisibility is 0. The array length
	 * bounds the valid indexes.
	 */
	public static final int RedPointTextView[] = {
			0x7f010002
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:redPointsVisibility</code>
	  * attribute's value can be found in the {@link #RedPointTextView} array.
	  *
	  * @attr name unnamed:redPointsVisibility
	  */
	public static final int RedPointTextView_redPointsVisibility = 0;
	/**
	 * borderRadius is at index 0 and type at index 1. Reordering the entries without the constants
	 * would read the wrong values.
	 */
	public static final int RoundImageView[] = {
			0x7f010019, 0x7f01001a
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:borderRadius</code>
	  * attribute's value can be found in the {@link #RoundImageView} array.
	  *
	  * @attr name unnamed:borderRadius
	  */
	public static final int RoundImageView_borderRadius = 0;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:type</code>
	  * attribute's value can be found in the {@link #RoundImageView} array.
	  *
	  * @attr name unnamed:type
	  */
	public static final int RoundImageView_type = 1;
	/**
	 * There are six entries, mapped in declaration order from iconBg at 0 through newText at 5.
	 */
	public static final int access_button[] = {
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
			0x7f010007, 0x7f010008
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:iconBg</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:iconBg
	  */
	public static final int access_button_iconBg = 0;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:iconBg_click</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:iconBg_click
	  */
	public static final int access_button_iconBg_click = 1;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:iconText</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:iconText
	  */
	public static final int access_button_iconText = 2;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:iconTextColor</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:iconTextColor
	  */
	public static final int access_button_iconTextColor = 3;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:iconTextColor_click</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:iconTextColor_click
	  */
	public static final int access_button_iconTextColor_click = 4;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:newText</code>
	  * attribute's value can be found in the {@link #access_button} array.
	  *
	  * @attr name unnamed:newText
	  */
	public static final int access_button_newText = 5;
	/**
	 * There are five entries, from csb_bg_image at 0 through csb_text_size at 4.
	 */
	public static final int community_service_button[] = {
			0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
			0x7f010018
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:csb_bg_image</code>
	  * attribute's value can be found in the {@link #community_service_button} array.
	  *
	  * @attr name unnamed:csb_bg_image
	  */
	public static final int community_service_button_csb_bg_image = 0;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:csb_bg_color</code>
	  * attribute's value can be found in the {@link #community_service_button} array.
	  *
	  * @attr name unnamed:csb_bg_color
	  */
	public static final int community_service_button_csb_bg_color = 1;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:csb_text</code>
	  * attribute's value can be found in the {@link #community_service_button} array.
	  *
	  * @attr name unnamed:csb_text
	  */
	public static final int community_service_button_csb_text = 2;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:csb_text_color</code>
	  * attribute's value can be found in the {@link #community_service_button} array.
	  *
	  * @attr name unnamed:csb_text_color
	  */
	public static final int community_service_button_csb_text_color = 3;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:csb_text_size</code>
	  * attribute's value can be found in the {@link #community_service_button} array.
	  *
	  * @attr name unnamed:csb_text_size
	  */
	public static final int community_service_button_csb_text_size = 4;
	/**
	 * The constants below are declared out of order but still map by position: btn_image 0,
	 * text_color_default 1, text_color_click 2, text 3, new_text 4, arrow_default 5, arrow_click
	 * 6.
	 */
	public static final int new_access_button[] = {
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
			0x7f01000d, 0x7f01000e, 0x7f01000f
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:arrow_click</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:arrow_click
	  */
	public static final int new_access_button_arrow_click = 6;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:arrow_default</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:arrow_default
	  */
	public static final int new_access_button_arrow_default = 5;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:btn_image</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:btn_image
	  */
	public static final int new_access_button_btn_image = 0;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:new_text</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:new_text
	  */
	public static final int new_access_button_new_text = 4;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:text</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:text
	  */
	public static final int new_access_button_text = 3;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:text_color_click</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:text_color_click
	  */
	public static final int new_access_button_text_color_click = 2;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:text_color_default</code>
	  * attribute's value can be found in the {@link #new_access_button} array.
	  *
	  * @attr name unnamed:text_color_default
	  */
	public static final int new_access_button_text_color_default = 1;
	/**
	 * There is a single entry, so measureScale reads index 0.
	 */
	public static final int retangular_layout[] = {
			0x7f010000
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:measureScale</code>
	  * attribute's value can be found in the {@link #retangular_layout} array.
	  *
	  * @attr name unnamed:measureScale
	  */
	public static final int retangular_layout_measureScale = 0;
	/**
	 * There are four entries: btn_bg_image 0, btn_text 1, btn_text_color 2, btn_text_size 3.
	 */
	public static final int smart_home_button[] = {
			0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
	};
	/**
	  * <p>This symbol is the offset where the <code>unnamed:btn_bg_image</code>
	  * attribute's value can be found in the {@link #smart_home_button} array.
	  *
	  * @attr name unnamed:btn_bg_image
	  */
	public static final int smart_home_button_btn_bg_image = 0;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:btn_text</code>
	  * attribute's value can be found in the {@link #smart_home_button} array.
	  *
	  * @attr name unnamed:btn_text
	  */
	public static final int smart_home_button_btn_text = 1;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:btn_text_color</code>
	  * attribute's value can be found in the {@link #smart_home_button} array.
	  *
	  * @attr name unnamed:btn_text_color
	  */
	public static final int smart_home_button_btn_text_color = 2;
	/**
	  * <p>This symbol is the offset where the <code>unnamed:btn_text_size</code>
	  * attribute's value can be found in the {@link #smart_home_button} array.
	  *
	  * @attr name unnamed:btn_text_size
	  */
	public static final int smart_home_button_btn_text_size = 3;
}
