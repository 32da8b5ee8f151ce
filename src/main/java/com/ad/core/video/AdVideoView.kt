package com.ad.core.video

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.TextureView
import android.widget.FrameLayout
import ad.video.AdVideoFriendlyObstruction
import com.obleno.common.video.AdVideoState

/**
 * The view an app places for an ad's video: its id in the video registry, the surface the video
 * is drawn on (a surface or a texture view), how it is shown, and the views over it that don't
 * hide it.
 */
open class AdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var videoViewId: Int = generateViewId()

    var state: AdVideoState = AdVideoState.NORMAL

    var surfaceView: SurfaceView? = null

    var textureView: TextureView? = null

    val friendlyObstructionList: MutableList<AdVideoFriendlyObstruction> = mutableListOf()
}
