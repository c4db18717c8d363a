/*
 * Factory for holders; Holder here is a type parameter, not the interface.
 */
package com.cymevio.cba.library_commoncore.widget.easybanner;

public interface HolderCreator<Holder>{
    public Holder createHolder();
}
