package com.norrilor.serendipity.internal.storage.database;

import com.google.gson.reflect.TypeToken;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.List;
import java.util.Set;

/**
 * The generic types the cluster stores hand Gson for their JSON columns: a cluster's point set,
 * tag lists and a visit's journey events (one token class per place that names one).
 */
final class ClusterTypeTokens {
    private ClusterTypeTokens() {}
}

class InsertPointSetTypeToken extends TypeToken<Set<Point>> {}

class PointSetTypeToken extends TypeToken<Set<Point>> {}

class AllPointSetTypeToken extends TypeToken<Set<Point>> {}

class InsertTagListTypeToken extends TypeToken<List<String>> {}

class HomeTagListTypeToken extends TypeToken<List<String>> {}

class AllTagListTypeToken extends TypeToken<List<String>> {}

class TagUpdateTypeToken extends TypeToken<List<String>> {}

class ClusterTagsListType extends TypeToken<List<String>> {}

class ClusterTagsTypeToken extends TypeToken<List<String>> {}

class JourneyEventsTypeToken extends TypeToken<List<JourneyEvent>> {}
