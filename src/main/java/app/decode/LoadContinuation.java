/*
 * Resume state for ImageProducer.load. invokeSuspend stores the resumed value, sets the sign bit
 * of label and calls load again with this object.
 */
package app.decode;

import continuations.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final ImageProducer producer;
    public Object result;
    public int label;

    public LoadContinuation(ImageProducer producer, ContinuationImpl continuation) {
        super(continuation);
        this.producer = producer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.producer.load(null, this);
    }
}
