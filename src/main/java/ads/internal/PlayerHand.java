/*
 * Plain counters that start at zero; callers fill and read them directly.
 */
package ads.internal;

/**
 * Suit counts of one seat's hand: S, F, K and L cards.
 */
public class PlayerHand {
    public int spadeCount;
    public int fishCount;
    public int kingCount;
    public int lionCount;
}
