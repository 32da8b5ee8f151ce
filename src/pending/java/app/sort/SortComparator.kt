/*
 * Picks one of many orderings by the integer type fixed at construction, and compare casts both
 * arguments to the element kind that case expects. Each branch returns a negative, zero or
 * positive result, some directly from the when expression and some through an early return.
 * Callers must pair the type with matching elements, because a mismatched cast throws
 * ClassCastException. Several branches sort descending by swapping operand roles. Any type not
 * listed falls to the last branch, which compares files by a name prefix.
 */
package app.sort

import androidx.compose.runtime.r1_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsics
import androidx.compose.ui.text.googlefonts.FontProviderHelperKt
import media.Representation
import media.Sample
import subtitle.Cue
import com.ad.core.adFetcher.model.MediaFileData
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.Format
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import config.FirebaseConfig
import stats.WeightedSample
import cache.InsertTagListTypeToken
import util.Util
import java.io.File
import playback.PlaybackConfig
import kotlin.Pair
import kotlin.math.min
import queue.NowPlayingQueue
import queue.SequenceNumbers
import data.DatabaseKeyProvider
import persistence.DatabaseHelperBase

/**
 * The type never changes after construction, so one instance always applies the same ordering.
 */
class SortComparator(val type:Int):Comparator<Any>
{
    override fun compare(firstEl:Any, secondEl:Any):Int{
        return when(type) {
            0 -> {
                val first=firstEl as SlowMotionData.Segment
                val second=secondEl as SlowMotionData.Segment

                // Orders by start time, then end time, then speed divisor. For example, two
                // segments both starting at 0 ms but ending at 500 and 800 ms put the 500 ms one
                // first.
                ComparisonChain.a
                        .compare(first.startTimeMs, second.startTimeMs)
                        .compare(first.endTimeMs, second.endTimeMs)
                        .compare(first.speedDivisor, second.speedDivisor)
                        .result()
            }
            1 -> {
                val first=firstEl as r1_2
                val second=secondEl as r1_2
                first.b.compareTo(second.b)
            }
            2 -> LayoutNode.a(firstEl as LayoutNode, secondEl as LayoutNode)
            3 -> LayoutIntrinsics.a(firstEl as Pair<Int, Int>, secondEl as Pair<Int, Int>)
            4 -> FontProviderHelperKt.a(firstEl as ByteArray, secondEl as ByteArray)
            5 -> {
                val left=firstEl as ByteArray
                val right=secondEl as ByteArray
                // Arrays of different length are ordered by length alone, shorter first. Arrays of
                // equal length are compared byte by byte as signed values, and the first differing
                // index decides: [1,5] against [1,-2] gives 5-(-2)=7, so [1,-2] sorts first.
                if(left.size==right.size)
                {
                    for (i in left.indices) {
                        if (left[i] != right[i]) {
                            return left[i]-right[i]
                        }
                    }
                    return 0
                }
                else
                {
                    return left.size-right.size
                }
            }
            6 -> {
                val first=firstEl as Representation
                val second=secondEl as Representation
                // Sorts by ascending format bitrate.
                Integer.compare(first.format.bitrate, second.format.bitrate)
            }
            7 -> {
                val first=firstEl as Sample
                val second=secondEl as Sample
                first.startTimeUs.compareTo(second.startTimeUs)
            }
            8 -> {
                val first=firstEl as Cue
                val second=secondEl as Cue
                // Sorts by ascending start time.
                Util.compareLong(first.startTimeMs, second.startTimeMs)
            }
            9 -> {
                val first=firstEl as Format
                val second=secondEl as Format
                // Second minus first gives descending bitrate: 500000 against 300000 yields
                // -200000, so the higher bitrate comes first.
                second.bitrate-first.bitrate
            }
            10 -> {
                val n1=firstEl as Int
                val n2=secondEl as Int

                // -1 marks an unset value and sorts first
                if (n1 == -1) {
                    // Example: -1 against 7 returns -1, so the unset value leads.
                    return if (n2 == -1) 0 else -1;
                } else {
                    return if (n2 == -1) 1 else n1 - n2;
                }
            }
            11 -> {
                val left=firstEl as Int
                val right=secondEl as Int

                0
            }
            12 -> {
                val a=firstEl as FirebaseConfig
                val b=secondEl as FirebaseConfig

                // Higher rank comes first, and ties fall back to ascending name, then ascending
                // key.
                var rank = b.rank.compareTo(a.rank)
                if (rank == 0) {
                    rank = a.name.compareTo(b.name)
                    if (rank == 0) {
                        rank = a.key.compareTo(b.key)
                    }
                }
                rank
            }
            13 -> {
                val a=firstEl as FirebaseConfig
                val b=secondEl as FirebaseConfig

                // Every level here is descending: version first, then name, then key.
                var rank = b.version.compareTo(a.version)
                if (rank == 0) {
                    rank = b.name.compareTo(a.name)
                    if (rank == 0) {
                        rank = b.key.compareTo(a.key)
                    }
                }
                rank
            }
            14 -> {
                val n1=firstEl as WeightedSample
                val n2=secondEl as WeightedSample

                // Sorts by ascending index.
                n1.index-n2.index
            }
            15 -> {
                val n1=firstEl as WeightedSample
                val n2=secondEl as WeightedSample

                n1.weight.compareTo(n2.weight)
            }
            16 -> {
                val implicitTypeToken1=firstEl as InsertTagListTypeToken
                val implicitTypeToken2=secondEl as InsertTagListTypeToken

                // The difference only detects a tie. The sign comes from the explicit comparison
                // below, and equal timestamps defer to the token's own compareTo.
                val timeDiff=implicitTypeToken1.lastTouchTimestamp - implicitTypeToken2.lastTouchTimestamp;

                if (timeDiff == 0L) {
                    return implicitTypeToken1.compareTo(implicitTypeToken2);
                }

                return if (implicitTypeToken1.lastTouchTimestamp >= implicitTypeToken2.lastTouchTimestamp) 1 else -1;
            }
            17 -> {
                val f=firstEl as PlaybackConfig
                val s=secondEl as PlaybackConfig
                // Lower priority comes first, and equal priorities are ordered by service
                // location.
                val priorityCompare = f.priority.compareTo(s.priority)
                if (priorityCompare == 0) {
                    return f.serviceLocation.compareTo(s.serviceLocation)
                }
                priorityCompare
            }
            18 -> {
                // A null bitrate counts as 0, and the order is descending. Entries with no bitrate
                // therefore sort after any positive bitrate.
                val f=firstEl as MediaFileData
                val s=secondEl as MediaFileData
                (s.bitrate ?: 0) - (f.bitrate ?: 0)
            }
            19 -> {
                val f=firstEl as MediaFileData
                val s=secondEl as MediaFileData
                // Each side uses its smaller dimension, and the larger one sorts first. For
                // 1280x720 against 640x360, 360-720=-360 puts the 720p file ahead. Equal sizes are
                // broken by descending bitrate only when both bitrates are known; otherwise they
                // stay equal.
                val fSize = min(f.width ?: 0, f.height ?: 0)
                val sSize = min(s.width ?: 0, s.height ?: 0)
                val sizeDiff = sSize - fSize
                if (sizeDiff == 0)
                    if(f.bitrate==null || s.bitrate==null)
                        sizeDiff
                    else
                        s.bitrate!! - f.bitrate!!
                else
                    sizeDiff
            }
            20 -> {
                // Uses the same descending bitrate rule, with null treated as 0.
                val f=firstEl as MediaFileData
                val s=secondEl as MediaFileData
                (s.bitrate ?: 0) - (f.bitrate ?: 0)
            }
            21 -> {
                // Uses the same descending bitrate rule, with null treated as 0.
                val f=firstEl as MediaFileData
                val s=secondEl as MediaFileData
                (s.bitrate ?: 0) - (f.bitrate ?: 0)
            }
            22 -> {
                val left=firstEl as NowPlayingQueue
                val right=secondEl as NowPlayingQueue

                // Delegates ordering to SequenceNumbers.compare on each queue item's sequence
                // number.
                SequenceNumbers.compare(left.item.sequenceNumber,right.item.sequenceNumber)
            }
            23 -> {
                val firstToken=firstEl as String
                val secondToken=secondEl as String

                // Compares the numeric prefix before the first colon, so "10:a" sorts after "9:b",
                // unlike plain string order. A non-numeric prefix throws NumberFormatException.
                Integer.parseInt(firstToken.split(":")[0]) - Integer.parseInt(secondToken.split(":")[0])
            }
            24 -> {
                val f=firstEl as DatabaseKeyProvider
                val s=secondEl as DatabaseKeyProvider

                // Arguments are swapped, so a higher order sorts first.
                Integer.compare(s.order,f.order)
            }
            25 -> {
                val left=firstEl as File
                val right=secondEl as File

                // The most recently modified file comes first.
                right.lastModified().compareTo(left.lastModified())
            }
            26 -> {
                val first=firstEl as CrashlyticsReport.CustomAttribute
                val second=secondEl as CrashlyticsReport.CustomAttribute
                // Sorts by ascending key.
                first.key.compareTo(second.key)
            }
            27 -> {
                val first=firstEl as File
                val second=secondEl as File
                // Sorts by descending file name.
                second.name.compareTo(first.name)
            }
            else ->
            {
                val first=firstEl as File
                val second=secondEl as File
                // Only the first prefixLength characters of each name are compared, and a shorter
                // name makes substring throw.
                val prefixLength = DatabaseHelperBase.prefixLength

                first.name.substring(0, prefixLength).compareTo(second.name.substring(0, prefixLength))
            }
        }
    }
}
