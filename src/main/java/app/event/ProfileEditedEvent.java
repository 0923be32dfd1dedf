package app.event;

/**
 * EventBus event posted by ProfileEditActivity: first is the avatar url, second the birthday and
 * third the nickname; a null value did not change.
 */
public class ProfileEditedEvent {
    public String first;
    public String second;
    public String third;

    public ProfileEditedEvent(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
