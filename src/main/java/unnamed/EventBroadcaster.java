package unnamed;

import java.util.Vector;

/**
 * Class responsible for broadcasting events of any type, and working as the 
 * thread dispatcher in case events are received out of the event dispatching
 * thread. Class should have a least one broadcaster for each event type.
 */
public final class EventBroadcaster {
    /**
     * Holds listeners of any type, but each notify method casts every element to its own listener
     * type, so all listeners on one broadcaster must implement the type its notify method expects.
     * Otherwise the copy step throws ClassCastException.
     */
    private Vector listeners; // Listeners of an event
    /**
     * A single Runnable instance is reused for every off-thread notification. It is built with
     * this broadcaster, which the accessors below expose, and queues each notification's
     * listeners and argument, so a later notification can't replace one not yet delivered.
     */
    private final Dispatcher dispatcher = new Dispatcher(this);
    /**
     * Listener snapshot taken by the most recent off-thread notification. Each such notification
     * replaces it.
     */
    private Object[] pendingListeners;
    /**
     * Argument of the most recent off-thread notification: an int[] for pair and range events, an
     * Object[] of text and payload for text events, and the Event or Component itself otherwise.
     */
    private Object pendingArg;
    
    
    /**
     * Adds a listener for the event
     * @param listener the listener to be added
     */
    public final synchronized void addListener(Object listener) {
        // Created lazily on the first add. The notify methods treat null the same as an empty
        // list.
        if (listeners == null) {
            listeners = new Vector();
        }
        
        // No duplicate check: a listener added twice receives each event twice.
        listeners.addElement(listener);
    }
    
    
    /**
     * Removes a listener of the event
     * @param listener the listener to be removed
     */
    public final synchronized void removeListener(Object listener) {        
        if (listeners != null) {
            // Removes only the first occurrence. Does nothing if the listener is absent or nothing
            // was ever added.
            listeners.removeElement(listener);
        }
    }
    
    
    /**
     * Dispatches the event in the event dispatching thread
     * (the two values are delivered in swapped order)
     */
    public final void notifyPair(int f, int s) {
        // Check if there is any listener
        if (listeners == null || listeners.size() == 0) {
            // With no listeners, nothing is delivered and nothing is posted to the dispatch
            // thread.
            return;
        }        
        
        PairListener[] alisteners;
        
        // Copy the listeners
        synchronized (this) {
            // Snapshot taken under the lock, so adds and removes made during delivery only affect
            // later events, and listeners run without the lock held.
            alisteners = new PairListener[listeners.size()];
            
            for (int i = 0; i < alisteners.length; i++) {
                // Throws ClassCastException if any registered listener is not a PairListener.
                alisteners[i] = (PairListener) listeners.elementAt(i);
            }            
        }        
        
        // We are in the dispatching thread?
        if (AppSetup.getInstance().isDispatchThread()) {
            // Run directly in the same thread
            deliverPair(alisteners, s, f);
        } else {            
            synchronized (this) {
                // Prepare objects for delivery
                pendingListeners = alisteners;
                // Same swap as the direct path: notifyPair(3, 7) reaches listeners as pairChanged(7,
                // 3).
                pendingArg = new int[] { s, f };
                dispatcher.hold();
            }
            
            // Process the event in the event dispatch thread
            AppSetup.getInstance().post(dispatcher);
        }
    }


    /**
     * Dispatches the event in the event dispatching thread
     */
    public final void notifyText(String t, Payload p) {
        // Check if there is any listener
        if (listeners == null || listeners.size() == 0) {
            return;
        }        
        
        Component[] alisteners;
        
        // Copy the listeners
        synchronized (this) {
            alisteners = new Component[listeners.size()];
            
            for (int i = 0; i < alisteners.length; i++) {
                alisteners[i] = (Component) listeners.elementAt(i);
            }            
        }        
        
        // We are in the dispatching thread?
        if (AppSetup.getInstance().isDispatchThread()) {
            // Run directly in the same thread
            deliverText(alisteners, t, p);
        } else {            
            synchronized (this) {
                // Prepare objects for delivery
                pendingListeners = alisteners;
                // Unlike the other notify methods, this one hands the dispatcher to schedule rather
                // than post.
                pendingArg = new Object[] { t, p };
                dispatcher.hold();
            }
            
            // Process the event in the event dispatch thread
            AppSetup.getInstance().schedule(dispatcher);
        }
    }
    
    
    /**
     * Private method responsible for delivering the pending events to
     * the listeners
     */
    private static void deliverPair(PairListener[] alisteners, int f, int s) {
        // Listeners are called in the order they were added.
        for (int i = 0; i < alisteners.length; i++) {
            alisteners[i].pairChanged(f, s);
        }            
    }

    
    /**
     * Private method responsible for delivering the pending events to
     * the listeners
     */
    private static void deliverText(Component[] alisteners, String t, Payload p) {
        for (int i = 0; i < alisteners.length; i++) {
            alisteners[i].propertyChanged(t, p);
        }            
    }
    
    
    /**
     * Private method responsible for delivering the pending events to
     * the listeners
     */
    private static void deliverRange(RangeListener[] alisteners, int b, int e) {
        for (int i = 0; i < alisteners.length; i++) {
            alisteners[i].rangeChanged(b, e);
        }            
    }
    
    
    /**
     * Dispatches the event in the event dispatching thread
     */
    public final void notifyAction(Event e) {
        // Check if there is any listener
        if (listeners == null || listeners.size() == 0) {
            return;
        }        
        
        ActionHandler[] alisteners;
        
        // Copy the listeners
        synchronized (this) {
            alisteners = new ActionHandler[listeners.size()];
            
            for (int i = 0; i < alisteners.length; i++) {
                alisteners[i] = (ActionHandler) listeners.elementAt(i);
            }            
        }        
        
        // We are in the dispatching thread?
        if (AppSetup.getInstance().isDispatchThread()) {
            // Run directly in the same thread
            deliverAction(alisteners, e);
        } else {            
            synchronized (this) {
                // Prepare objects for delivery
                pendingListeners = alisteners;
                // The event object itself is stored, so consumption by one listener is seen by the
                // ones after it.
                pendingArg = e;
                dispatcher.hold();
            }
            
            // Process the event in the event dispatch thread
            AppSetup.getInstance().post(dispatcher);
        }
    }
    
    
    /**
     * Dispatches the event in the event dispatching thread
     */
    public final void notifyRange(int b, int e) {
        // Check if there is any listener
        if (listeners == null || listeners.size() == 0) {
            return;
        }        
        
        RangeListener[] alisteners;
        
        // Copy the listeners
        synchronized (this) {
            alisteners = new RangeListener[listeners.size()];
            
            for (int i = 0; i < alisteners.length; i++) {
                alisteners[i] = (RangeListener) listeners.elementAt(i);
            }            
        }        
        
        // We are in the dispatching thread?
        if (AppSetup.getInstance().isDispatchThread()) {
            // Run directly in the same thread
            deliverRange(alisteners, b, e);
        } else {            
            synchronized (this) {
                // Prepare objects for delivery
                pendingListeners = alisteners;
                // Order kept as given: notifyRange(2, 5) reaches listeners as rangeChanged(2, 5).
                pendingArg = new int[] { b, e };
                dispatcher.hold();
            }
            
            // Process the event in the event dispatch thread
            AppSetup.getInstance().post(dispatcher);
        }
    }
    
    
    /**
     * Private method responsible for delivering the pending events to
     * the listeners
     */
    private static void deliverAction(ActionHandler[] alisteners, Event e) {
        // Checked before each listener: once one listener consumes the event, the remaining ones
        // are skipped. An event already consumed on entry reaches none.
        for (int i = 0; i < alisteners.length; i++) {

            // Deliver it unless consumed
            if (!e.isConsumed()) {
                alisteners[i].onCommand(e);
            }
        }
    }
    
    
    /**
     * Dispatches the event in the event dispatching thread
     */
    public final void notifyComponent(Component c) {
        // Check if there is any listener
        if (listeners == null || listeners.size() == 0) {
            return;
        }        
        
        ComponentObserver[] alisteners;
        
        // Copy the listeners
        synchronized (this) {
            alisteners = new ComponentObserver[listeners.size()];
            
            for (int i = 0; i < alisteners.length; i++) {
                alisteners[i] = (ComponentObserver) listeners.elementAt(i);
            }            
        }        
        
        // We are in the dispatching thread?
        if (AppSetup.getInstance().isDispatchThread()) {
            // Run directly in the same thread
            deliverComponent(alisteners, c);
        } else {            
            synchronized (this) {
                // Prepare objects for delivery
                pendingListeners = alisteners;
                pendingArg = c;
                dispatcher.hold();
            }
            
            // Process the event in the event dispatch thread
            AppSetup.getInstance().post(dispatcher);
        }
    }
    
    
    /**
     * Private method responsible for delivering the pending events to
     * listeners
     */
    private static void deliverComponent(ComponentObserver[] alisteners, Component c) {
        // Check if it is a modal dialog
        if (c.isModal()) {
            // For modal components every observer is told of the change.
            for (int i = 0; i < alisteners.length; i++) {
                alisteners[i].componentChanged(c);
            }
        } else {
            // For non-modal components observers are never called. A focusable TextLabel is
            // updated once per observer in the snapshot, and not at all if there are no observers.
            for (int i = 0; i < alisteners.length; i++) {
                // If this is a focusable label, updates it
                if (c instanceof TextLabel && c.isFocusable()) {
                    ((TextLabel) c).update();
                }
            }
        }
    }


    /**
     * Accessor method for friends
     */
    static Object[] getPendingListeners(EventBroadcaster broadcaster) {
        // Package-level read of the pending listener snapshot.
        return broadcaster.pendingListeners;
    }


    /**
     * Accessor method for friends
     */
    static Object getPendingArg(EventBroadcaster broadcaster) {
        // Package-level read of the pending event argument.
        return broadcaster.pendingArg;
    }
    
    
    /**
     * Accessor method for friends
     */
    static void forwardAction(EventBroadcaster broadcaster, ActionHandler[] alisteners, Event e) {
        // The broadcaster argument is not used; this only makes the private delivery reachable
        // from the package.
        deliverAction(alisteners, e);
    }


    /**
     * Accessor method for friends
     */
    static void forwardComponent(EventBroadcaster broadcaster, ComponentObserver[] alisteners, Component c) {
        // The broadcaster argument is not used; this only makes the private delivery reachable
        // from the package.
        deliverComponent(alisteners, c);
    }


    /**
     * Accessor method for friends
     */
    static void forwardPair(EventBroadcaster broadcaster, PairListener[] alisteners, int f, int s) {
        // Arguments pass through unchanged, so any swap must already be applied by the caller.
        deliverPair(alisteners, f, s);
    }

    
    /**
     * Accessor method for friends
     */
    static void forwardRange(EventBroadcaster broadcaster, RangeListener[] alisteners, int b, int e) {
        // The broadcaster argument is not used; this only makes the private delivery reachable
        // from the package.
        deliverRange(alisteners, b, e);
    }


    /**
     * Accessor method for friends
     */
    static void forwardText(EventBroadcaster broadcaster, Component[] alisteners, String t, Payload p) {
        // The broadcaster argument is not used; this only makes the private delivery reachable
        // from the package.
        deliverText(alisteners, t, p);
    }
}
