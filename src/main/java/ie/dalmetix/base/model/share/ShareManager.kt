/*
 * Builds share text for the app and for article, podcast, series, stream and publisher items, then
 * opens the system share chooser. init must run first, because each share method reads a template
 * from the stored AppConfig under the "text" section. With no config, no template or no context, a
 * share call does nothing. Templates carry #TOKEN# placeholders that replace fills in. The
 * finished text goes to the context-taking share, which also attaches item details to a broadcast
 * that ShareReceiver gets once a target is chosen.
 */
package ie.dalmetix.base.model.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.close.AppConfig
import app.log2.LogHelper
import app.res2.StringIds
import app.resources.AppInitializer
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.strings.StringRepo

object ShareManager {

    /**
     * Null until init is called, and every share overload except the context-taking one reads its
     * template through it.
     */
    var config: AppConfig? = null

    /**
     * Applies each pair in order, matching case-insensitively, and each pass works on the previous
     * result. For example, with the title "Hits #app#", #TITLE# is filled in first, and the later
     * #APP# pass also rewrites the copy inside the title.
     */
    private fun replace(text: String, vararg pairs: Pair<String, String>): String {
        var outText = text
        for (pair in pairs) { outText = outText.replace(pair.first, pair.second, true) }
        return outText
    }

    fun init(config: AppConfig?) {
        LogHelper.debug(this, "init()")
        this.config = config
    }

    fun share() {
        LogHelper.debug(this, "share()")
        AppInitializer.instance?.context?.let { context ->
            config?.getValue("text", "shareApp")?.let { text ->
                val url = "https://play.google.com/store/apps/details?id=" + context.packageName
                val body = replace(text, Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
                share(context, StringRepo.get(StringIds.app_name), body, url, "App", "App", 0)
            }
        }
    }

    fun share(articleItem: ArticleItem) {
        LogHelper.debug(this, "share($articleItem)")
        // A missing title or URL becomes an empty string, so its placeholder is blanked rather
        // than left in the text, and a null id is sent as 0.
        val title = articleItem.title ?: ""
        val url = articleItem.url ?: ""
        config?.getValue("text", "shareArticle")?.let { text ->
            val body = replace(text, Pair("#TITLE#", title), Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
            AppInitializer.instance?.context?.let { context ->
                share(context, StringRepo.get(StringIds.app_name), body, url, title, "Article", articleItem.id ?: 0)
            }
        }
    }

    fun share(podcastItem: PodcastItem) {
        LogHelper.debug(this, "share($podcastItem)")
        val title = podcastItem.theTitle ?: ""
        val url = podcastItem.shareUrl ?: ""
        // Episodes use the episode template with the series title after " by ", and other items
        // fall to the listen-back template filled with the show name and date.
        if (podcastItem.isPodcast()) {
            val seriesTitle = " by " + SeriesRepo.getSeries(podcastItem.seriesId)?.title
            config?.getValue("text", "sharePodcastEpisode")?.let { text ->
                val body = replace(text, Pair("#TITLE#", title), Pair("#SERIES#", seriesTitle), Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
                AppInitializer.instance?.context?.let { context ->
                    share(context, StringRepo.get(StringIds.app_name), body, url, title, podcastItem.getContentType(), podcastItem.id ?: 0)
                }
            }
        } else {
            val date = podcastItem.getDate()
            config?.getValue("text", "shareListenBack")?.let { text ->
                val body = replace(text, Pair("#SHOW#", title), Pair("#DATE#", date), Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
                AppInitializer.instance?.context?.let { context ->
                    share(context, StringRepo.get(StringIds.app_name), body, url, title, podcastItem.getContentType(), podcastItem.id ?: 0)
                }
            }
        }
    }

    fun share(seriesItem: SeriesItem) {
        LogHelper.debug(this, "share($seriesItem)")
        val title = seriesItem.title ?: ""
        val url = seriesItem.shareUrl ?: ""
        config?.getValue("text", "sharePodcastSeries")?.let { text ->
            val body = replace(text, Pair("#SERIES#", title), Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
            AppInitializer.instance?.context?.let { context ->
                share(context, StringRepo.get(StringIds.app_name), body, url, title, "Series", seriesItem.id ?: 0)
            }
        }
    }

    fun share(streamItem: StreamItem) {
        LogHelper.debug(this, "share($streamItem)")
        val title = streamItem.theTitle ?: ""
        val url = streamItem.shareUrl ?: ""
        config?.getValue("text", "shareStream")?.let { text ->
            val body = replace(text, Pair("#SHOW#", title), Pair("#APP#", StringRepo.get(StringIds.app_name)), Pair("#URL#", url))
            AppInitializer.instance?.context?.let { context ->
                share(context, StringRepo.get(StringIds.app_name), body, url, title, "Live Stream", streamItem.streamId)
            }
        }
    }

    fun share(publisherItem: PublisherItem) {
        // Publishers get no URL token and no content details, so the broadcast carries null
        // content extras.
        config?.getValue("text", "shareNetwork")?.let { text ->
            val body = replace(text, Pair("#PUBLISHER#", publisherItem.title ?: ""), Pair("#APP#", StringRepo.get(StringIds.app_name)))
            AppInitializer.instance?.context?.let { context ->
                share(context, StringRepo.get(StringIds.app_name), body, null, null, null, null)
            }
        }
    }

    /**
     * url is only logged here, so the link reaches the user only through the text. A null text
     * gives a null EXTRA_TEXT.
     */
    fun share(context: Context, subject: String?, text: String?, url: String?, contentTitle: String?, contentType: String?, contentId: Int?) {
        LogHelper.debug(this, "share($subject, $text, $url)")

        // The receiver intent holds the content title, type and id, and it is sent only when the
        // user picks a target from the chooser.
        val intent = Intent(context, ShareReceiver::class.java).apply {
            putExtra("CONTENT_TITLE", contentTitle)
            putExtra("CONTENT_TYPE", contentType)
            putExtra("CONTENT_ID", contentId)
        }

        // Request code 0 and the same component mean every share reuses one pending intent slot.
        // On S and above FLAG_MUTABLE lets the system add the chosen component and
        // FLAG_UPDATE_CURRENT puts this share's extras in the slot. Below S,
        // FLAG_CANCEL_CURRENT replaces the old intent so the current extras are delivered.
        val pendingIntent = android.app.PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) android.app.PendingIntent.FLAG_MUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT else android.app.PendingIntent.FLAG_CANCEL_CURRENT
        )

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Trimming with it <= ' ' strips spaces and control characters, such as newlines, from
            // both ends of the filled template.
            putExtra(Intent.EXTRA_TEXT, text?.trim { it <= ' ' })
            putExtra(Intent.EXTRA_TITLE, subject)
        }

        // Passing the pending intent's sender makes the system report the chosen target back
        // through that broadcast.
        val chooser = Intent.createChooser(sendIntent, StringRepo.get(StringIds.misc_share_dialog_title), pendingIntent.intentSender).apply {
            // Needed when starting an activity from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(chooser)
    }
}
