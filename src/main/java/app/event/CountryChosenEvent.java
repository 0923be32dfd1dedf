package app.event;

import core.app.main.event.CountryEvent;

/**
 * EventBus event posted by NewHotFragment with the chosen country code; as a CountryEvent it
 * reaches the hot list.
 */
public class CountryChosenEvent extends CountryEvent {

    public CountryChosenEvent(String text) {
        // text is the chosen country code, held by CountryEvent.
        super(text);
    }
}
