package app.ads

/**
 * The app's advert set-up: the provider adverts come from and the kind of audio advert it plays
 * before live content.
 */
class AdvertsConfig(
    val advertProvider: AdvertProvider,
    val aimAdvertType: AdvertType
)
