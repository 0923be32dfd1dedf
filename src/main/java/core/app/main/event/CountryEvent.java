package core.app.main.event;

/**
 * EventBus event: the hot list's country filter changed ("" for all).
 */
public class CountryEvent {
    public String country;

    /**
     * Stored as given; null is not turned into "" here.
     */
    public CountryEvent(String country) {
        this.country = country;
    }
}
