package unnamed;

/**
 * 图片目录的设置(维修平台的MainActivity实现)
 */
public interface Settings {

	void setImageDir(String imageDir);
}
