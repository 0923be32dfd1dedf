package app.event;

/**
 * EventBus event posted by SetLanguageActivity when the language was changed.
 */
public class FlagHolder {
    public boolean value;

    public FlagHolder(boolean value) {
        this.value = value;
    }
}
