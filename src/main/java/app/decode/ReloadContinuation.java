/*
 * Resume state for ImageProducer.reload, with slots for a producer, a RequestKey and a value
 * besides result and label. invokeSuspend stores the resumed value, sets label's sign bit and
 * calls reload with this object.
 */
package app.decode;

import keys.RequestKey;
import continuations.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {

    public final ImageProducer producer;
    public ImageProducer savedProducer;
    public RequestKey key;
    public Object savedValue;
    public Object result;
    public int label;

    public ReloadContinuation(ImageProducer producer, ContinuationImpl continuation) {
        super(continuation);
        this.producer = producer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.producer.reload(this);
    }
}
