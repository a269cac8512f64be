/*
 * Event object holding a chosen id and name plus one of three integer type constants;
 * isSecondHouse is true only for TYPE_RELEASE_SECOND.
 */
package com.ixsara.besthouse.ui.house.event;

import com.rent.zona.baselib.event.Event;

public class VillageSelectEvent implements Event {
    public static final int TYPE_RELEASE_SECOND = 1;
    public static final int TYPE_RELEASE_RENT = 2;
    public static final int TYPE_HOUSE_MATCH = 3;
    String id, name;
    public int resouceType;

    public VillageSelectEvent(int resouceType, String id, String name){
        this.id = id;
        this.name = name;
        this.resouceType = resouceType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    /**
     * Any other value, including types 2 and 3 or an unknown int, returns false.
     */
    public boolean isSecondHouse(){
        return resouceType == TYPE_RELEASE_SECOND;
    }
}
