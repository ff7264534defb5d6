// Stand-in for the ConvenientBanner library: makes one BannerHolder per banner page.
package holder;

public interface BannerHolderCreator {
    Object create();
}
