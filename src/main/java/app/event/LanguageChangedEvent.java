package app.event;

/**
 * EventBus event posted by SetLanguageActivity when the language was changed.
 */
public class LanguageChangedEvent {
    public boolean value;

    public LanguageChangedEvent(boolean value) {
        this.value = value;
    }
}
