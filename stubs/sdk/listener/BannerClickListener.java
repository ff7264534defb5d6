// Stand-in for the ConvenientBanner library: tap on a banner page.
package listener;

public interface BannerClickListener {
    void onBannerClick(int position);
}
