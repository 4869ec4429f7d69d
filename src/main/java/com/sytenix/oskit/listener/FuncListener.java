package com.sytenix.oskit.listener;

import com.sytenix.oskit.model.Function;

/**
 * Clicks on the session's toolbar and quick buttons.
 */
public interface FuncListener {
    void onClick(Function function);
}
