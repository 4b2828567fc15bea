/*
 * Wraps one Settings reference in a public mutable field.
 */
package unnamed;

public final class SettingsHolder {
	public Settings settings;

	public SettingsHolder(Settings settings) {
		this.settings = settings;
	}
}
