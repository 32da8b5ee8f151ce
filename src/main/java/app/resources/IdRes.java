package app.resources;

/**
 * The type IdRes
 */
public abstract class IdRes {
    /**
     * The Btn download.
     */
    public static int btnDownload = R.id.btnDownload;

    /**
     * The Btn next.
     */
    public static int btnNext = R.id.btnNext;

    /**
     * The Btn options.
     */
    public static int btnOptions = R.id.btnOptions;

    /**
     * The Img thumbnail.
     */
    public static int imgThumbnail = R.id.imgThumbnail;

    /**
     * The Lyt thumbnail.
     */
    public static int lytThumbnail = R.id.lytThumbnail;

    /**
     * The Web page.
     */
    public static int webPage = R.id.webPage;

    /**
     * The Btn remove from queue.
     */
    public static int btnRemoveFromQueue = R.id.btnRemoveFromQueue;

    /**
     * The Btn drag.
     */
    public static int btnDrag = R.id.btnDrag;

    /**
     * The Txt explicit.
     */
    public static int txtExplicit = R.id.txtExplicit;

    /**
     * The Lyt scroll indicator.
     */
    public static int lytScrollIndicator = R.id.lytScrollIndicator;

    /**
     * The Lyt scroll indicator container.
     */
    public static int lytScrollIndicatorContainer = R.id.lytScrollIndicatorContainer;

    /**
     * The Lyt content frame.
     */
    public static int lytContentFrame = R.id.lytContentFrame;

    /**
     * The Lyt customize.
     */
    public static int lytCustomize = R.id.lytCustomize;

    /**
     * The Txt heading.
     */
    public static int txtHeading = R.id.txtHeading;

    /**
     * The Lyt select.
     */
    public static int lytSelect = R.id.lytSelect;

    /**
     * The Txt select.
     */
    public static int txtSelect = R.id.txtSelect;

    /**
     * The Lyt search.
     */
    public static int lytSearch = R.id.lytSearch;

    /**
     * The Vie search.
     */
    public static int vieSearch = R.id.vieSearch;

    /**
     * The Txt trailer.
     */
    public static int txtTrailer = R.id.txtTrailer;

    /**
     * The Img logo.
     */
    public static int imgLogo = R.id.imgLogo;

    /**
     * The Sk progress.
     */
    public static int skProgress = R.id.skProgress;

    /**
     * The Txt progress left.
     */
    public static int txtProgressLeft = R.id.txtProgressLeft;

    /**
     * The Txt progress right.
     */
    public static int txtProgressRight = R.id.txtProgressRight;

    /**
     * The Txt sub title.
     */
    public static int txtSubTitle = R.id.txtSubTitle;

    /**
     * The Txt title.
     */
    public static int txtTitle = R.id.txtTitle;

    /**
     * The Btn like.
     */
    public static int btnLike = R.id.btnLike;

    /**
     * The Txt series title.
     */
    public static int txtSeriesTitle = R.id.txtSeriesTitle;

    /**
     * The Img main.
     */
    public static int imgMain = R.id.imgMain;

    /**
     * The Txt pricing.
     */
    public static int txtPricing = R.id.txtPricing;

    /**
     * The Vw pager.
     */
    public static int vwPager = R.id.vwPager;

    /**
     * The Img publisher.
     */
    public static int imgPublisher = R.id.imgPublisher;

    /**
     * The Img sponsor.
     */
    public static int imgSponsor = R.id.imgSponsor;

    /**
     * The Btn register.
     */
    public static int btnRegister = R.id.btnRegister;

    /**
     * The Btn sign in.
     */
    public static int btnSignIn = R.id.btnSignIn;

    /**
     * The Btn get started.
     */
    public static int btnGetStarted = R.id.btnGetStarted;

    /**
     * The Btn subscribe.
     */
    public static int btnSubscribe = R.id.btnSubscribe;

    /**
     * The Lyt entitlement.
     */
    public static int lytEntitlement = R.id.lytEntitlement;

    /**
     * The Img header.
     */
    public static int imgHeader = R.id.imgHeader;

    /**
     * The Lyt coordinator.
     */
    public static int lytCoordinator = R.id.lytCoordinator;

    /**
     * The Collapsing toolbar.
     */
    public static int collapsingToolbar = R.id.collapsingToolbar;

    /**
     * The Image header.
     */
    public static int imageHeader = R.id.imageHeader;

    /**
     * The Lyt per month.
     */
    public static int lytPerMonth = R.id.lytPerMonth;

    /**
     * The Content.
     */
    public static int content = R.id.content;

    /**
     * The Txt category.
     */
    public static int txtCategory = R.id.txtCategory;

    /**
     * The Lyt appbar.
     */
    public static int lytAppBar = R.id.lytAppBar;

    /**
     * The Rec items.
     */
    public static int recItems = R.id.recItems;

    /**
     * The Rcy items.
     */
    public static int rcyItems = R.id.rcyItems;

    /**
     * The Btn share.
     */
    public static int btnShare = R.id.btnShare;

    /**
     * The Btn queue.
     */
    public static int btnQueue = R.id.btnQueue;

    /**
     * The Btn play.
     */
    public static int btnPlay = R.id.btnPlay;

    /**
     * The Img play pause.
     */
    public static int imgPlayPause = R.id.imgPlayPause;

    /**
     * The Img podcast header.
     */
    public static int imgPodcastHeader = R.id.imgPodcastHeader;

    /**
     * The Img play pause background.
     */
    public static int imgPlayPauseBackground = R.id.imgPlayPauseBackground;

    /**
     * The Auth progress.
     */
    public static int authProgress = R.id.authProgress;

    /**
     * The Edt first name.
     */
    public static int edtTxtFirstName = R.id.edtTxtFirstName;

    /**
     * The Edt last name.
     */
    public static int edtTxtLastName = R.id.edtTxtLastName;

    /**
     * The Edt email.
     */
    public static int edtEmail = R.id.edtEmail;

    /**
     * The Edt email confirm.
     */
    public static int edtEmailConfirm = R.id.edtEmailConfirm;

    /**
     * The Edt password.
     */
    public static int edtPassword = R.id.edtPassword;

    /**
     * The Edt txt password.
     */
    public static int edtTxtPassword = R.id.edtTxtPassword;

    /**
     * The Edt confirm password.
     */
    public static int edtTxtConfirmPassword = R.id.edtTxtConfirmPassword;

    /**
     * The Lyt buttons.
     */
    public static int lytButtons = R.id.lytButtons;

    /**
     * The Lyt sign in buttons.
     */
    public static int lytSignInButtons = R.id.lytSignInButtons;

    /**
     * The Lyt base.
     */
    public static int lytBase = R.id.lytBase;

    /**
     * The Frame layout.
     */
    public static int frameLayout = R.id.frameLayout;

    /**
     * The Linear layout.
     */
    public static int linearLayout = R.id.linearLayout;

    /**
     * The Tlb main.
     */
    public static int tlbMain = R.id.tlbMain;

    /**
     * The Rcy stack.
     */
    public static int rcyStack = R.id.rcyStack;

    /**
     * The Media router button.
     */
    public static int mediaRouterButton = R.id.mediaRouterButton;

    /**
     * The Lyt text.
     */
    public static int lytText = R.id.lytText;

    /**
     * The Txt sounds.
     */
    public static int txtSounds = R.id.txtSounds;

    /**
     * The Lyt like podcast.
     */
    public static int lytLikePodcast = R.id.lytLikePodcast;

    /**
     * The Lyt subscribe podcast.
     */
    public static int lytSubscribePodcast = R.id.lytSubscribePodcast;

    /**
     * The Txt podcast sub title.
     */
    public static int txtPodcastSubTitle = R.id.txtPodcastSubTitle;

    /**
     * The Txt podcast title.
     */
    public static int txtPodcastTitle = R.id.txtPodcastTitle;

    /**
     * The Img overlay.
     */
    public static int imgOverlay = R.id.imgOverlay;

    /**
     * The Txt body.
     */
    public static int txtBody = R.id.txtBody;

    /**
     * The Img stream.
     */
    public static int imgStream = R.id.imgStream;

    /**
     * The Txt series.
     */
    public static int txtSeries = R.id.txtSeries;

    /**
     * The Txt on air.
     */
    public static int txtOnAir = R.id.txtOnAir;

    /**
     * The Img show.
     */
    public static int imgShow = R.id.imgShow;

    /**
     * The Txt duration.
     */
    public static int txtDuration = R.id.txtDuration;

    /**
     * The Txt date.
     */
    public static int txtDate = R.id.txtDate;

    /**
     * The Txt date duration.
     */
    public static int txtDateDuration = R.id.txtDateDuration;

    /**
     * The Lyt left.
     */
    public static int lytLeft = R.id.lytLeft;

    /**
     * The Lyt progress.
     */
    public static int lytProgress = R.id.lytProgress;

    /**
     * The Img series.
     */
    public static int imgSeries = R.id.imgSeries;

    /**
     * The Lyt stream offline.
     */
    public static int lytStreamOffline = R.id.lytStreamOffline;

    /**
     * The Img station image.
     */
    public static int imgStationImage = R.id.imgStationImage;

    /**
     * The Img category.
     */
    public static int imgCategory = R.id.imgCategory;

    /**
     * The Img error.
     */
    public static int imgError = R.id.imgError;

    /**
     * The Img filter.
     */
    public static int imgFilter = R.id.imgFilter;

    /**
     * The Img mood.
     */
    public static int imgMood = R.id.imgMood;

    /**
     * The Prg loading.
     */
    public static int prgLoading = R.id.prgLoading;

    /**
     * The Pgr onboarding text.
     */
    public static int pgrOnboardingText = R.id.pgrOnboardingText;

    /**
     * The Pgr onboarding.
     */
    public static int pgrOnboarding = R.id.pgrOnboarding;

    /**
     * The Lyt header.
     */
    public static int lytHeader = R.id.lytHeader;

    /**
     * The Img tick.
     */
    public static int imgTick = R.id.imgTick;

    /**
     * The Lyt info.
     */
    public static int lytInfo = R.id.lytInfo;

    /**
     * The Lyt like.
     */
    public static int lytLike = R.id.lytLike;

    /**
     * The Lyt play pause.
     */
    public static int lytPlayPause = R.id.lytPlayPause;

    /**
     * The Lyt player buttons.
     */
    public static int lytPlayerButtons = R.id.lytPlayerButtons;

    /**
     * The Lyt description.
     */
    public static int lytDescription = R.id.lytDescription;

    /**
     * The Progess.
     */
    public static int progess = R.id.progess;

    /**
     * The Lyt own content.
     */
    public static int lytOwnContent = R.id.lytOwnContent;

    /**
     * The Frame container.
     */
    public static int frameContainer = R.id.frameContainer;

    /**
     * The Root container.
     */
    public static int rootContainer = R.id.rootContainer;

    /**
     * The Play bar.
     */
    public static int playBar = R.id.playBar;

    /**
     * The Persistent player bar container.
     */
    public static int persistent_player_bar_container = R.id.persistent_player_bar_container;

    /**
     * The Txt free listens.
     */
    public static int txtFreeListens = R.id.txtFreeListens;

    /**
     * The Splash.
     */
    public static int splash = R.id.splash;

    /**
     * The Vw overlay.
     */
    public static int vwOverlay = R.id.vwOverlay;

    /**
     * The Lyt subscription types.
     */
    public static int lytSubscriptionTypes = R.id.lytSubscriptionTypes;

    /**
     * The Lyt contact support.
     */
    public static int lytContactSupport = R.id.lytContactSupport;

    /**
     * The Lyt report.
     */
    public static int lytReport = R.id.lytReport;

    /**
     * The Lyt cancel sub.
     */
    public static int lytCancelSub = R.id.lytCancelSub;

    /**
     * The Lyt delete account.
     */
    public static int lytDeleteAccount = R.id.lytDeleteAccount;



    /**
     * These ids are read from R.id once, when the class is initialised. The fields are public and
     * not final, so a reassignment changes the id every later reader gets.
     */
    public static int premiumTitle = R.id.premiumTitle;

    public static int tabLayout = R.id.tabLayout;

    public static int cmpStacks = R.id.cmpStacks;

}
