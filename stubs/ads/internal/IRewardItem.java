package ads.internal;

/** Stand-in for the ads library's remote reward item interface. */
public interface IRewardItem {
    int getAmount();

    String getType();
}
