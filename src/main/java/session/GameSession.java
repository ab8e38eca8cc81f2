package session;

/**
 * The betting session under the name BidClickListener uses.
 */
public class GameSession extends settings.AppSettings {
}
