package unnamed;

/**
 * ListBox hands a gesture to its container: type "refresh", "load" or "intecept_fast_slide_horizontal".
 */
public interface InterceptTouchHandler {

	void setInterceptTouchEventHandle(boolean isSetHandle, String handleType);

	void setCriticalCoordinate(int index, float[] coordinates, Object obj);
}
