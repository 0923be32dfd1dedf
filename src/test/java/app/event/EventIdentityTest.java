package app.event;

import static org.junit.Assert.assertEquals;

import core.app.main.event.CountryEvent;
import core.app.main.event.DeleteItemEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Events posted under one name reach the lists that subscribe under the other. */
public class EventIdentityTest {

    public final List<Object> heard = new ArrayList<>();

    @Subscribe
    public void onDeleteEvent(DeleteItemEvent event) {
        heard.add(event.accid + "/" + event.type + "/" + event.position);
    }

    @Subscribe
    public void onRefreshCountryEvent(CountryEvent event) {
        heard.add(event.country);
    }

    @Test
    public void profileAndHotPagePostsReachTheNewHotList() {
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        bus.post(new LabelRange("acc7", 0, 3));
        bus.post(new TextHolder("PK"));
        assertEquals(2, heard.size());
        assertEquals("acc7/0/3", heard.get(0));
        assertEquals("PK", heard.get(1));
    }
}
