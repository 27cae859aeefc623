/*
 * Provides a Capacitor bridge activity that adds no behavior of its own to BridgeActivity.
 */
package com.cymero.map4;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
