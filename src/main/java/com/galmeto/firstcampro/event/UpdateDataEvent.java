package com.galmeto.firstcampro.event;

/**
 * EventBus event posted after an operation (such as deleting the last photo) changed data that
 * the home page shows, so that it reloads.
 */
public class UpdateDataEvent {
}
