/*
 * Holds the state of one consume request: its entity, a timestamp and a status code. getQrCode
 * pulls the qrcode field out of the entity's note, read as JSON.
 */
package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSConsumeEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumeState
{
    private long timestamp;
    private KSConsumeEntity consumeEntity;
    private int status;

    public final KSConsumeEntity getConsumeEntity()
    {
        return consumeEntity;
    }

    public final void setStatus(int status)
    {
        this.status = status;
    }

    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public final void setConsumeEntity(KSConsumeEntity consumeEntity)
    {
        this.consumeEntity = consumeEntity;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public final int getStatus()
    {
        return status;
    }

    /**
     * Returns null when no entity is set. It also returns null when the note is not JSON or has no
     * qrcode field; the JSONException stack trace is printed first.
     */
    public final String getQrCode()
    {
        if (consumeEntity == null)
            return null;
        String note = consumeEntity.getNote();
        try
        {
            return new JSONObject(note).getString("qrcode");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
