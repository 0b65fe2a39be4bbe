/*
 * Builds one mesh and one bounding sphere per tile of a quad-tree node at the node's zoom level
 * for a panorama, after checking that the panorama target is not null and that the zoom level is
 * inside the panorama's level list. The maps and spheres are published into the node together
 * under its lock. The node is then added to the request's zzp_2 and a mesh-constructed event is
 * fired.
 */
package com.google.android.libraries.maps.kk;

import android.util.Log;

import com.google.android.libraries.maps.il.zzgu;

import java.util.Map;

final class zzl implements Runnable {
    public zzl(zzj renderRequest, zzg quadTreeNode, boolean highRes) {
        this.zza_6 = renderRequest;
        this.zzb = quadTreeNode;
        this.zzc_3 = highRes;
    }

    private final boolean zzc_3;
    private final zzg zzb;
    private final zzj zza_6;

    @Override
    public final void run() {
        com.google.android.libraries.maps.kl.zzb panoramaInfo;
        zzj renderRequest = this.zza_6;
        zzg quadTreeNode = this.zzb;
        boolean highRes = this.zzc_3;
        panoramaInfo = renderRequest.zze;
        // Start time for the duration logged at the end.
        long startTime = com.google.android.libraries.maps.jx.zza.zza();
        com.google.android.libraries.maps.jx.zzo.zzb(panoramaInfo, "pano");
        boolean isNull = panoramaInfo.zza();
        String nullTargetMessage = "NULL_TARGET";
        com.google.android.libraries.maps.jx.zzo.zzd(!isNull, nullTargetMessage);
        String startTag = zzg.zza;
        // Level 3 is Log.DEBUG, so this formatting runs only when debug logging is enabled for the
        // tag.
        if (com.google.android.libraries.maps.jx.zzn.zza(startTag, 3)) {
            Log.d(startTag, String.format("constructMeshesAndBoundingSpheres(%s,%s,%s)", new Object[]{panoramaInfo.zzb_4, Integer.valueOf(quadTreeNode.zzb), Boolean.valueOf(highRes)}));
        }
        int zoomLevel = quadTreeNode.zzb;
        com.google.android.libraries.maps.jx.zzo.zzc(!panoramaInfo.zza(), nullTargetMessage);
        // zoomLevel indexes panoramaInfo.zzj, so with 3 levels, zoom 3 fails here.
        com.google.android.libraries.maps.jx.zzo.zzb(zoomLevel < panoramaInfo.zzj.size(), "Illegal zoom level [%s] >= [%s]", Integer.valueOf(zoomLevel), Integer.valueOf(panoramaInfo.zzj.size()));
        com.google.android.libraries.maps.jx.zzm levelDimensions = panoramaInfo.zzj.get(zoomLevel);
        // Mesh subdivisions are doubled when highRes is set.
        int scale = highRes ? 2 : 1;
        Map<com.google.android.libraries.maps.kl.zzd, zzh> meshes = zzgu.zza(quadTreeNode.zzc.size());
        // Four floats per tile, and tile i owns offsets i*4 to i*4+3.
        float[] boundingSpheres = new float[(quadTreeNode.zzc.size() * 4)];
        int index = 0;
        while (index < quadTreeNode.zzc.size()) {
            com.google.android.libraries.maps.kl.zzd tile = quadTreeNode.zzc.get(index);
            // Each count is zzd scaled by the tile's share of the panorama size and of the level
            // size, rounded up, then scaled. E.g. zzd=8, tile.zza=512, zzd()=1024, level zza=512
            // gives 8*0.5*1.0=4, or 8 with highRes.
            zzh mesh = zzc.zza(panoramaInfo, tile, scale * (int) Math.ceil(quadTreeNode.zzd * ((float) tile.zza / panoramaInfo.zzd()) * ((float) tile.zza / ((Integer) levelDimensions.zza).intValue())), (int) Math.ceil(quadTreeNode.zzd * ((float) tile.zzb / panoramaInfo.zze()) * ((float) tile.zzb / ((Integer) levelDimensions.zzb).intValue())) * scale, quadTreeNode.zze, highRes);
            // Writes this tile's sphere into its own four-float slot, from the mesh's zzk with
            // zze*zzf_2 as the count.
            zza.zza(mesh.zzk, mesh.zze * mesh.zzf_2, boundingSpheres, index * 4);
            meshes.put(tile, mesh);
            index++;
        }
        // Both fields are set together under the node's lock, so readers locking the node see
        // meshes and spheres from the same build.
        synchronized (quadTreeNode) {
            quadTreeNode.zzi = meshes;
            quadTreeNode.zzj = boundingSpheres;
        }
        String endTag = zzg.zza;
        if (com.google.android.libraries.maps.jx.zzn.zza(endTag, 3)) {
            Log.d(endTag, String.format("constructMeshesAndBoundingSpheres(%s,?dm=%s) took %s ms", new Object[]{Integer.valueOf(quadTreeNode.zzb), Boolean.valueOf(highRes), Long.valueOf(com.google.android.libraries.maps.jx.zza.zza() - startTime)}));
        }
        // The node is queued only after its data is published, then the event is fired.
        renderRequest.zzp_2.add(quadTreeNode);
        renderRequest.zzj_2.zza("PANOSPHERE_QUAD_TREE_NODE_MESH_CONSTRUCTED");
    }
}
