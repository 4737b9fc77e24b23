/*
 * Callback for the container's batch PVID reads and writes: each result comes back through the
 * read or write method, with values keyed by host PVID and one status for the batch.
 */
package com.honeywell.sylkdevice;

import java.util.Map;

import javax.baja.status.BStatus;

/**
 * Receives the result of a batch read or write of host PVIDs (host PVID to value) done by the Sylk container.
 */
public interface ITransactionalBatchPVIDNotificationHandler
{
    void notifyTransactionalReadBatchUpdate(ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> update, BStatus status);

    void notifyTransactionalWriteBatchUpdate(ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> update, BStatus status);
}
