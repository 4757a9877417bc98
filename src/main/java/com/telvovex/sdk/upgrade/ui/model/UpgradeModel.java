/*
 * Holds what the upgrade dialog renders: the upgrade entity, the latest DownloadProgress, and a
 * window of up to five recent downloaded sizes used to estimate speed. progress stays null until
 * updateProgress runs, so getProgress and getPercent depend on at least one update.
 */
package com.telvovex.sdk.upgrade.ui.model;

import com.telvovex.sdk.upgrade.download.DownloadProgress;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

import java.util.ArrayList;

public final class UpgradeModel {
    private KSAppForceUpgradeEntity entity;
    private DownloadProgress progress;
    /**
     * Seeded with 0 in the constructor, so the first update already gives two samples.
     */
    private ArrayList<Integer> progressHistory = new ArrayList<Integer>(5);

    public UpgradeModel() {
        progressHistory.add(0, Integer.valueOf(0));
    }

    public final KSAppForceUpgradeEntity getEntity() {
        return this.entity;
    }

    public final void updateProgress(DownloadProgress progress) {
        this.progress = progress;

		int size = this.progressHistory.size();
		if (size < 5) {
			this.progressHistory.add(size, Integer.valueOf(this.progress
					.getDownloadedSize()));
        } else {
            // Once full, the oldest sample is dropped and the new one appended, keeping five
            // samples.
            this.progressHistory.remove(0);
            this.progressHistory.add(4,
                    Integer.valueOf(progress.getDownloadedSize()));
        }
    }

    public final void setEntity(KSAppForceUpgradeEntity entity) {
        this.entity = entity;
    }

    public final DownloadProgress getProgress() {
        return this.progress;
    }

    public final float getSpeed() {
        int size = this.progressHistory.size();
        if (size >= 2) {
            // Average growth per update across the window: samples 0, 100, 250, 400, 600 give (600
            // - 0) / 4 = 150 per update. Before any update only the seed exists, so the result is
            // -1.
            return (float) (this.progressHistory.get(size - 1).intValue() - this.progressHistory
                    .get(0).intValue()) / (size - 1);
        }
        return -1f;
    }

    public final int getPercent() {
        // Float division means a totalSize of 0 gives NaN or infinity instead of an exception, and
        // the int cast turns these into 0 or Integer.MAX_VALUE; 512 of 2048 gives 25.
        return (int) ((float) this.progress.getDownloadedSize()
                / this.progress.getTotalSize() * 100F);
    }
}
