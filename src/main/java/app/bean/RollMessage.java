package app.bean;

/**
 * An entry of the home screen's marquee; the screen counts entries and fills the texts itself.
 */
public class RollMessage {
}
