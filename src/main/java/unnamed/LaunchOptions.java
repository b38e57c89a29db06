/*
 * A mutable set of custom-tab launch settings whose fields are all objects, so any of them can be
 * null and left unset. Colour schemes and animations each reuse FourValues.
 */
package unnamed;

/** Custom-tab launch options made by TypedHolder.parseOptions. */
public class LaunchOptions {
    public FourValues colorSchemes;
    public Boolean urlBarHidingEnabled;
    public Integer shareState;
    public Boolean showTitle;
    public Boolean instantAppsEnabled;
    public Boolean bookmarksButtonEnabled;
    public Boolean downloadButtonEnabled;
    public Boolean shareIdentityEnabled;
    public TaggedPair closeButton;
    public FourValues animations;
    public BrowserOptions browser;
    public PartialOptions partial;

    LaunchOptions() {}
}
