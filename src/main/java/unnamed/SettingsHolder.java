package unnamed;

/**
 * Holds a public, reassignable reference to one ImagePathListener instance.
 */
public final class SettingsHolder {
	public ImagePathListener settings;

	public SettingsHolder(ImagePathListener settings) {
		this.settings = settings;
	}
}
