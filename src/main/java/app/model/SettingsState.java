package app.model;

public final class SettingsState {

    /**
     * The setters store the given reference as-is, so the caller and this state share the same
     * FrequencyThresholds object.
     */
    public final void setLeftThresholds(FrequencyThresholds leftThresholds) {
        this.leftThresholds = leftThresholds;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final void setRightThresholds(FrequencyThresholds rightThresholds) {
        this.rightThresholds = rightThresholds;
    }

    public final void setNote(String note) {
        this.note = note;
    }
    /**
     * Defaults are icon "icon1", two separate all-zero threshold sets and an empty note. The userId
     * keeps Java's default of 0.
     */
    public SettingsState() {
        this.iconName = "icon1";
        this.leftThresholds = new FrequencyThresholds();
        this.rightThresholds = new FrequencyThresholds();
        this.note = "";
    }

    public int userId;
    public String iconName;
    public FrequencyThresholds leftThresholds;
    public FrequencyThresholds rightThresholds;
    public String note;
}
