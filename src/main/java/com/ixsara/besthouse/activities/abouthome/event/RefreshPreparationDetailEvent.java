package com.ixsara.besthouse.activities.abouthome.event;

import com.rent.zona.baselib.event.Event;

/**
 * Posted when a report changed (a follow-up was added), so an open report detail reloads.
 */
public class RefreshPreparationDetailEvent implements Event {
}
