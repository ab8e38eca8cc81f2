/*
 * Wraps one nullable TransitionFactory so that two wrappers compare and hash by that factory
 * alone. equals and hashCode hand off to isEqualTo and computeHash, and clone gives a shallow copy
 * that shares the same factory.
 */
package com.bumptech.glide;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.transition.TransitionFactory;

public final class OptionsWrapper implements Cloneable {
    public TransitionFactory key;

    public final OptionsWrapper clone()
    {
        try
        {
            return (OptionsWrapper)super.clone();
        }
        catch (CloneNotSupportedException localCloneNotSupportedException)
        {
            // The class implements Cloneable, so Object.clone cannot throw here; the checked
            // exception is only wrapped to satisfy the compiler.
            throw new RuntimeException(localCloneNotSupportedException);
        }
    }

    public final boolean isEqualTo(Object paramObject)
    {
        boolean bLocal = (paramObject instanceof OptionsWrapper);
        if (bLocal)
        {
            OptionsWrapper other = (OptionsWrapper)paramObject;
            // Two null keys count as equal, and a null key never equals a non-null one.
            return Util.bothNullOrEqual(key, other.key);
        }
        else
        {
            return false;
        }
    }

    public final int computeHash()
    {
        TransitionFactory localObject = key;
        if (localObject != null)
        {
            return localObject.hashCode();
        }
        else
        {
            // A null key hashes to 0, which keeps two null-keyed wrappers (equal by
            // bothNullOrEqual) on the same hash.
            return 0;
        }
    }

    public final boolean equals(Object paramObject)
    {
        boolean bLocal = paramObject instanceof OptionsWrapper;
        if (bLocal)
        {
            // The type check repeats inside isEqualTo, so either entry point returns false for
            // non-wrappers.
            return this.isEqualTo(paramObject);
        }
        else
        {
            return false;
        }
    }

    /**
     * Consistent with equals as long as TransitionFactory's own equals and hashCode agree.
     */
    public final int hashCode()
    {
        return this.computeHash();
    }
}
