/*
 * Carries an id, a title and a supportQianSanHouSi flag as an Event; the constructor sets all
 * three, and the class itself exposes only getters for them.
 */
package com.ixsara.besthouse.activities.abouthome.event;

import com.rent.zona.baselib.event.Event;

public class HouseBulidingSelectEvent implements Event {
    public HouseBulidingSelectEvent(int id, String title, boolean s) {
        this.id = id;
        this.title = title;
        supportQianSanHouSi = s;
    }

    private int id;

    public int getId() {
        return id;
    }

    public boolean isSupportQianSanHouSi() {
        return supportQianSanHouSi;
    }

    boolean supportQianSanHouSi;

    private String title;

    public String getTitle() {
        return title;
    }
}
