/*
 * A wearable client that returns Tasks for the connected nodes, the local node, a node id and a
 * companion package. The first two enqueue a NodeQuery on the client's GoogleApiClient and turn
 * the PendingResult into a Task through a converter. The last two build a task call that lists a
 * required WearableFeatures entry and run it through doRead.
 */
package app.wearable.nodes;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;

import java.util.List;

import wearable.Node;
import wearable.NodeClientBase;
import wearable.WearableFeatures;

public final class NodeClient extends NodeClientBase {

    public NodeClient(Activity activity, com.google.android.gms.common.api.i_2 options) {
        super(activity, options);
    }

    public NodeClient(Context context, com.google.android.gms.common.api.i_2 options) {
        super(context, options);
    }

    @Override
    public final Task<List<Node>> getConnectedNodes() {
        GoogleApiClient googleApiClient = asGoogleApiClient();
        // The shared converter instance turns the completed result into the Task's List<Node>.
        ConnectedNodesConverter converter = ConnectedNodesConverter.zza;
        // mode 2 asks for the connected nodes
        NodeQuery query = new NodeQuery(googleApiClient, 2);
        return PendingResultUtil.toTask(googleApiClient.enqueue(query), converter);
    }

    @Override
    public final Task<Node> getLocalNode() {
        GoogleApiClient googleApiClient = asGoogleApiClient();
        LocalNodeConverter converter = LocalNodeConverter.zza;
        // mode 1 asks for the local node
        NodeQuery query = new NodeQuery(googleApiClient, 1);
        return PendingResultUtil.toTask(googleApiClient.enqueue(query), converter);
    }

    @Override
    public final Task<String> getNodeId(final String str) {
        // The builder takes the call to run (a NodeIdCall holding this client and str), the
        // required Feature array and a numeric value in d, and build produces the call that doRead
        // runs.
        com.google.android.gms.common.api.internal.a0 builder = com.google.android.gms.common.api.internal.b0.builder();
        builder.a = new NodeIdCall(this, str);
        builder.c = new Feature[]{WearableFeatures.zzn};
        builder.d = 24025;
        return doRead(builder.build());
    }

    @Override
    public final Task<String> getCompanionPackageForNode(final String str) {
        // This follows the same pattern as getNodeId, but with CompanionPackageCall, a different
        // feature and a different number.
        com.google.android.gms.common.api.internal.a0 builder = com.google.android.gms.common.api.internal.b0.builder();
        builder.a = new CompanionPackageCall(this, str);
        builder.c = new Feature[]{WearableFeatures.zzc};
        builder.d = 24023;
        return doRead(builder.build());
    }
}
