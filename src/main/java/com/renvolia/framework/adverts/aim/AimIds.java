package com.renvolia.framework.adverts.aim;

import ie.dalmetix.base.R;

/**
 * The view ids of the advert layouts, as the splash advert looks them up.
 */
public abstract class AimIds {

    public static int btnCloseAdvert = R.id.btnCloseAdvert;

    public static int imgVwAdvert = R.id.imgVwAdvert;

    public static int videoViewAdvert = R.id.videoViewAdvert;
}
