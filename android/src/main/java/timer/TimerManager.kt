package timer

/**
 * One per app, from TimerModule.
 */
class TimerManager
