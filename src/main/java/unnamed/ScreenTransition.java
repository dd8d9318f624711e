package unnamed;

/**
 * Implements a screen transition, either a slide of the components or an
 * alpha fade. <p>Alpha fade effect is only available in the enhanced mode.
 */
public final class ScreenTransition extends Effect {
    /** Operational mode */
    private int mode;
    /** No transition */
    private static final int MODE_NONE = 0;
    /** Enhance mode provides alpha fade effect */
    private static final int MODE_ENHANCED = 2;
    /** Basic mode provides some simple adjustment effect */
    private static final int MODE_BASIC = 1;
    /** Animates horizontal */
    private static final int HORIZONTAL = 0;
    private static boolean sharedOption = false;
    /** Progress of the lastest operation */
    private int progress;
    /**
     * Chooses an ascending instead of a descending interpolator. copy() carries it over for every
     * mode.
     */
    private boolean reverse = false;
    /** Interpolator */
    private Interpolator interpolator;
    /** Axis direction */
    private int direction;
    /** Milliseconds the transition takes */
    private int duration;
    /** Slide direction flag */
    private boolean forward;
    /** Enhanced mode resource */
    private Image fromImage, toImage;
    /** Enhanced mode resource */
    private PixelBuffer buffer;
    /** Keep overlay */
    private boolean keepOverlay;
    /** Finished flag */
    private boolean finished;


    /**
     * Constructor for the transition
     * @param mode 
     */
    private ScreenTransition(int mode) {
        this.mode = mode;
    }


    /**
     * Creates a simple transition that does nothing, this is useful as a default
     * transition instead of passing null
     * @return a transition
     */
    public static ScreenTransition createNone() {
        // update() and paint() do nothing in this mode. Since no interpolator is ever made,
        // isFinished() reports false on the first call.
        return new ScreenTransition(MODE_NONE);
    }


    /**
     * Creates a slide transition in the given direction
     * @param direction the direction according to the constants of the transition
     * @param forward indicates the side of the slide
     * @param duration the milliseconds the slide takes
     * @return a transition with the selected parameters
     */
    public static ScreenTransition create(int direction, boolean forward, int duration, boolean keepOverlay) {
        // This factory only makes slide transitions. The enhanced mode is reached only by copying
        // an enhanced transition.
        ScreenTransition st = new ScreenTransition(MODE_BASIC);
        st.direction = direction;
        st.forward = forward;

        // Horizontal slides reset the theme manager
        if (direction == HORIZONTAL) {
            // Side effect on the shared theme manager each time a horizontal slide is created.
            ThemeManager.getInstance().reset();
        }
        
        // Save the duration
        st.duration = duration;

        // Set the progress
        st.progress = 0;
        
        // When true, a page's overlay is painted separately and not counted in the slide distance.
        st.keepOverlay = keepOverlay;
        
        return st;
    }


    /**
     * Initializes the transition
     */
    public final void update() {
        // Cleared first, so a reused transition runs again.
        finished = false;
        
        // There is no transition to be applied
        if (mode == MODE_NONE) {
            return;
        }
        
        // Fetche the components
        Component cmpFrom = getFrom();
        Component cmpTo = getTo();

        // Set the progress
        progress = 0;

        // Fetches screen dimensions
        int w = cmpFrom.getWidth();
        int h = cmpFrom.getHeight();
        // Returns before any image or interpolator is set up. The interpolator field keeps its
        // previous value, or stays null so that isFinished() returns false.
        if (w <= 0 || h <= 0) {
            // dont attempt to transition from an invisible component since
            // you will end up with an empty image and no animation
            return;
        }

        if (fromImage == null) {
            // Canvas filled with opaque white, the size of the source component.
            fromImage = Image.create(w, h, 0xffffffff);  
        } else {
            if (fromImage.getWidth() != w || fromImage.getHeight() != h) {
                // The buffer and interpolator were built for the old size, so they are dropped
                // with it.
                fromImage = Image.create(w, h, 0xffffffff);
                
                // Drops the buffer
                buffer = null;
                
                // Drops the interpolator
                interpolator = null;
            }
        }        

        // Check if is enhanced mode
        if (mode == MODE_ENHANCED) {
            // Check if it is reverse
            if (reverse) {
                // Alpha runs between 0 and 256; paint() clamps 256 to 255.
                interpolator = Interpolator.ascending(0, 256, duration);
            } else {
                interpolator = Interpolator.descending(0, 256, duration);
            }

            // Start the effect
            interpolator.start();
            
            // Fetches the graphics
            Graphics g = fromImage.getGraphics();
            
            // Offsets the border by the location of the Element so painting will occur properly
            g.translate(-cmpFrom.getX(), -cmpFrom.getY());

            // If the source has an overlay, paint its screen first
            if(getFrom().getOverlay() != null) {
                getFrom().getParentScreen().paint(g, true);
            }

            // Reset the current clipping
            g.setClip(0, 0, fromImage.getWidth() + cmpFrom.getX(), fromImage.getHeight() + cmpFrom.getY());
            
            // Paints the destination screen
            paintComponent(g, getTo(), 0, 0);

            // Creates a buffer from the image pixels
            buffer = new PixelBuffer(fromImage.getPixels(), fromImage.getWidth(), fromImage.getHeight());
            
            // Paints the source screen
            paintComponent(g, getFrom(), 0, 0);
            
            // Restore Translation
            g.translate(cmpFrom.getX(), cmpFrom.getY());

            // At this point the buffer holds the destination pixels, captured before the source
            // was painted over them in fromImage. paint() fades the buffer over fromImage.
            return;
        }

        if (mode == MODE_BASIC) {
            int from;
            int to;
            
            // Horizontal slide
            if (direction == HORIZONTAL) {
                // Save the max values
                from = 0;
                // Default slide distance is the full width. A header on either page narrows the
                // range, e.g. width 240 with no pages gives 0 to 240.
                to = w;

                // Check if there is a header that needs to be animated
                if (cmpTo instanceof Page) {
                    // Space left by the header
                    int rest = w - ((Page) cmpTo).getHeader().getWidth();
                    
                    // Sets the direction of the animation
                    if (forward) {
                        // Positive values
                        from = rest - ((Page) cmpTo).getHeader().getFace().getPadding(cmpTo.isRightToLeft(), 1);
                    } else {
                        // Negative values until cmpTo
                        from = rest - ((Page) cmpTo).getHeader().getFace().getPadding(cmpTo.isRightToLeft(), 3);
                    }
                    
                } else if (cmpFrom instanceof Page) {
                    // Sets the range animation of the title
                    int headerWidth = ((Page) cmpFrom).getHeader().getWidth();
                    
                    // Sets the direction of the animation
                    if (forward) {
                        // Positive values
                        to = headerWidth + ((Page) cmpFrom).getHeader().getFace().getPadding(cmpFrom.isRightToLeft(), 1);
                    } else {
                        // Negative values until cmpFrom
                        to = headerWidth + ((Page) cmpFrom).getHeader().getFace().getPadding(cmpFrom.isRightToLeft(), 3);
                    }
                }
                
            } else {    
                // Save the max values
                from = 0;
                // Default slide distance is the full height, narrowed by header, footer and body
                // padding when a page is involved.
                to = h;
                
                // Check if there is a header that needs to be animated
                // Vertical slide according to destination
                if (cmpTo instanceof Page) {
                    // Space without the header and the footer
                    int rest = h - ((Page) cmpTo).getHeader().getHeight() - ((Page) cmpTo).getFooter().getHeight();
                    
                    // Sets the direction of the animation
                    if (forward) {
                        // Positive values                        
                        from = rest - ((Page) cmpTo).getHeader().getFace().getPadding(false, 2);
                    } else {
                        // Negative values until cmpTo
                        from = rest - ((Page) cmpTo).getHeader().getFace().getPadding(false, 0); 
                        
                        // Removes the body space from the initial value
                        from -= ((Page) cmpTo).getBody().getPadding(false, 0); 
                        
                        // There is an overlay component for the body?
                        if (!keepOverlay && ((Page) cmpTo).getChildCount() > 0) {
                            // Get the overlay if any
                            Component overlay = ((Page) cmpTo).getChild(0).getOverlay();
                            
                            // Removes the overlay size
                            if (overlay != null) {
                                // Skipped when keepOverlay is set, because paintComponent then
                                // draws the overlay itself.
                                from -= overlay.getHeight();
                            }
                        }
                    }
                    
                    // Vertical slide according to source
                } else if (cmpFrom instanceof Page) {
                    // Size of the header and the footer
                    int bars = ((Page) cmpFrom).getHeader().getHeight() + ((Page) cmpFrom).getFooter().getHeight();
                    
                    // Sets the direction of the animation
                    if (forward) {       
                        // Positive values
                        to = bars + ((Page) cmpFrom).getHeader().getFace().getPadding(false, 2);
                    } else {             
                        // Backward slide from a page also counts the body padding.
                        to = bars + ((Page) cmpFrom).getHeader().getFace().getPadding(false, 0);
                        
                        // Adds the space from the body
                        to += ((Page) cmpFrom).getBody().getPadding(false, 0);       
                        
                        // There is an overlay component for the body?
                        if (!keepOverlay && ((Page) cmpFrom).getChildCount() > 0) {
                            // Get the overlay if any
                            Component overlay = ((Page) cmpFrom).getChild(0).getOverlay();
                            
                            // Adds the overlay size
                            if (overlay != null) {
                                // Skipped when keepOverlay is set, as on the destination side.
                                to += overlay.getHeight();
                            }
                        }
                    }
                }
            }                       

            // Check if it is reverse
            if (reverse) {
                // The interpolated value becomes the slide offset read through progress.
                interpolator = Interpolator.ascending(from, to, duration);
            } else {
                interpolator = Interpolator.descending(from, to, duration);
            }
            
            // Retrieves the display graphics
            Graphics g = fromImage.getGraphics();
            
            // Check the pages to paint the image
            if (getFrom() instanceof Page) {
                // When the source is a page, the static image holds the destination and the source
                // slides over it.
                paintComponent(g, getTo(), 0, 0);
            } else if (getTo() instanceof Page) {
                // When only the destination is a page, the static image holds the source and the
                // destination slides over it.
                paintComponent(g, getFrom(), 0, 0);                
            } else {
                // Neither side is a page: the source is painted shifted so that its own origin
                // lands at the image origin.
                paintComponent(g, cmpFrom, -cmpFrom.getX(), -cmpFrom.getY());
            }

            // Start the effect
            interpolator.start();
        }
    }


    /**
     * Advances the transition
     * @return true while the transition is still running
     */
    public final boolean isFinished() {        
        // No interpolator means update() never set one up, and the transition counts as done.
        if (interpolator == null) {
            return false;
        }        
        
        // Progress is sampled on every call, including the one that reports completion.
        progress = interpolator.getValue();
        // The call on which the interpolator first reports done still returns true, so the final
        // position is painted once. The next call returns false.
        if (finished) {
            return false;
        }
        
        // Update the finished variable of he effect
        if (interpolator.isDone() && !finished) {
            finished = true;
        }
        
        return true;
    }


    /**
     * Paints the transition
     * @param g the graphics object
     */
    public final void paint(Graphics g) {
        // A resize mid-transition can leave the sizes out of step; any failure here is printed
        // rather than passed on.
        try {
            switch (mode) {
                case MODE_NONE:
                    return;
                    
                case MODE_BASIC:
                    if (direction == HORIZONTAL) {
                        // A horizontal slide moves along x only; a vertical one moves along y
                        // only.
                        paintSlide(g, progress, 0);
                    } else {
                        paintSlide(g, 0, progress);
                    }                    
                    return;
                    
                case MODE_ENHANCED:
                    // Wait until the next paint cycle
                    if (buffer == null && toImage == null) {                
                        // Nothing to paint until update() has prepared the buffer.
                        return;
                    }

                    // Fetches the origin components
                    Component cmpFrom = getFrom();
                    Component cmpTo = getTo();

                    // Fetches the dimensions of the source component
                    int w = cmpFrom.getWidth();
                    int h = cmpFrom.getHeight();

                    // Converts the current transition progres to int
                    int alpha = progress;

                    // Maps the transition progress
                    if (alpha > 0xff) {
                        // Clamped to 0..255 because the interpolator can reach 256.
                        alpha = 0xff;
                    } else if (alpha < 0x00){ 
                        alpha = 0x00;
                    }

                    // Got an image as the final destination
                    if (toImage != null) {
                        // Fetches the destination component position
                        int tx = cmpTo.getX();
                        int ty = cmpTo.getY();

                        // Draws the same image
                        g.drawImage(fromImage, tx, ty);

                        // Sets the transparency level
                        g.setAlpha(alpha);

                        // Draws the destination image
                        g.drawImage(toImage, tx, ty);

                        // Turns back the transparency level
                        g.setAlpha(0xff);
                    } else {
                        // Constructs the ARGB used to create the fade effect
                        int argb = alpha << 24;

                        // Gets the length of current Element
                        int length = w * h;

                        // Fetches the pixels of the buffer
                        int[] array = buffer.getPixels();

                        // Replaces the alpha of every pixel
                        for (int i = 0; i < length; i++) {
                            // Replaces the alpha instead of multiplying it, so repeating this
                            // every frame does not compound. With alpha 0x80, pixel 0xff123456
                            // becomes 0x80123456.
                            array[i] = (array[i] & 0x00ffffff) | argb;
                        }

                        // Fetches the destination component position
                        int tx = cmpTo.getX();
                        int ty = cmpTo.getY();

                        // Draws the same image
                        g.drawImage(fromImage, tx, ty);
                        
                        // Draws the buffer with the mask
                        g.drawBuffer(buffer, tx, ty);
                    }
                    
                    return;
            }
        } catch (Throwable t) {
            // Caught so that a failed frame does not stop the transition.
            System.out.println("An exception occurred during transition paint " +
                               "this might be valid in case of a resize in the " +
                               "middle of a transition");
            t.printStackTrace();
        }
    }


    /**
     * Resets the transition
     */
    public final void reset() {
        // Images and buffer are dropped, so the next update() builds them again at the current
        // size.
        super.reset();
        
        fromImage = null;
        buffer = null;
        toImage = null;
    }


    /**
     * Paints the slides
     * @param g the current graphics object
     * @param deltax the horizontal axis space between the source and destination component
     * @param deltay the vertical axis space between the source and destination component
     */
    private void paintSlide(Graphics g, int deltax, int deltay) {
        // Fetches the components from the current transition
        Component cmpFrom = getFrom();
        // Nothing to slide without a source.
        if (cmpFrom == null) {
            return;
        }
        Component cmpTo = getTo();

        // Fetches the component sizes
        int w = cmpFrom.getWidth();
        int h = cmpFrom.getHeight();

        // Sets the direction of the transition according to axis
        if (direction == HORIZONTAL) {
            // Zero the unused axis so the destination is offset along the slide axis only.
            h = 0;
        } else {
            w = 0;
        }
        
        // Check if it is forward or reverse
        if (forward) {
            // Changes to upper slide
            w = -w;
            // With width 240 and progress 100, a forward slide places the destination at -140 and
            // a backward one at 140.
            h = -h;
        } else {
            // Changes to down slide
            deltax = -deltax;
            deltay = -deltay;
        }

        // Sets the clip of the graphics to the size of the source component
        g.setClip(cmpFrom.getX() + cmpFrom.getOffsetX(), 
                  cmpFrom.getY() + cmpFrom.getOffsetY(), 
                  cmpFrom.getWidth(), 
                  cmpFrom.getHeight());

        // Prepares the from component
        if (cmpFrom instanceof Page) {
            // Draw the prepared image
            g.drawImage(fromImage, 0, 0);
            
            // Paint the slide for the origin component
            paintComponent(g, cmpFrom, -deltax, -deltay);            
            
            // The source page is drawn over the prepared destination image, so there is no second
            // paint.
            return;
        } else if (cmpTo instanceof Page) {
            // Draw the prepared image
            g.drawImage(fromImage, 0, 0);
            
            // Paint the slide for the destination component
            paintComponent(g, cmpTo, -deltax - w, -deltay - h);   
            
            // The destination page is drawn over the prepared source image, so there is no second
            // paint.
            return;
        } else {
            // In case the source component has an overlay we paint
            // the component itself
            if(cmpFrom.getOverlay() != null) {
                // An overlay would be missing from the prepared image, so the source is painted
                // live.
                cmpFrom.prepare(g);
                
                // Draw the origin component
                paintComponent(g, cmpFrom, deltax, deltay);
            } else {
                // Draw the prepared image
                g.drawImage(fromImage, deltax, deltay);
            }
        }
        
        // Paint the slide for the destination component
        paintComponent(g, cmpTo, deltax + w, deltay + h);
    }


    /**
     * This method sets the clip of the graphics then paints the component,
     * restoring the clip afterwards.
     */
    private void paintComponent(Graphics g, Component c, int deltax, int deltay) {
        // Clip saved so it can be restored after painting.
        int xs = g.getClipX();        
        int ys = g.getClipY();        
        int ws = g.getClipWidth();        
        int hs = g.getClipHeight();
        
        // Check if is a full screen component
        if (c instanceof Page) {
            // Enhanced mode, or the destination of a page to page slide,
            // paints the whole component
            if(mode == MODE_ENHANCED || 
               (getFrom() instanceof Page &&
                getTo() instanceof Page &&
                c == getTo())) {
                // Painted whole: in enhanced mode, and for the destination of a page-to-page
                // slide.
                c.paint(g, false);
                return;
            }
            
            // Fetches the holder layer
            Layer l = c.getFace().getLayer();
            // Layer detached while header and footer are painted at an offset, and put back at the
            // end. An early return between here and there would leave it detached.
            c.getFace().setLayer(null);

            // Set/Sets the layout offsets, important
            g.translate(deltax, deltay);            

            // Paints the content of the components
            Page p = (Page) c;
            // Clip reset before each bar, since painting the previous one may change it.
            g.setClip(0, 0, c.getWidth(), c.getHeight());
            p.getFooter().paint(g, false);
            
            g.setClip(0, 0, c.getWidth(), c.getHeight());
            p.getHeader().paint(g, false);

            // Restore the Translation
            g.translate(-deltax, -deltay);


            // Is there an overlay to be painted
            if(keepOverlay) {
                // Check if there is an overlay
                if (p.getChildCount() > 0) {
                    Component overlay = p.getChild(0).getOverlay();

                    // Paint it
                    if (overlay != null) {                        
                        // The overlay is painted at its own position, not slid with the page.
                        g.setClip(0, 0, c.getWidth(), c.getHeight());
                        overlay.paint(g, false);
                    }
                }
            }

            // Reset the clip
            g.setClip(xs, ys, ws, hs);

            // Restore holder layer
            c.getFace().setLayer(l);
        } else {
            // Standard Element
            g.translate(deltax, deltay);
            
            // Paints the content of the components
            c.paint(g, false);            
            
            // Restore Translation
            g.translate(-deltax, -deltay);
            
            // Reset the clip
            g.setClip(xs, ys, ws, hs);
        }
    }
    
    
    /**
     * Copies the current transition
     * @param flip indicates if the transition should flip in case of sliding transition
     * @return a copy of the current transition
     */
    public final Effect copy(boolean flip) {
        ScreenTransition st = null;
        
        if (mode == MODE_ENHANCED) {
            st = new ScreenTransition(MODE_ENHANCED);
            // Only the duration and the reverse flag carry over into an enhanced copy.
            st.duration = this.duration;
        } else if (mode == MODE_BASIC) {
            // Horizontal slides reset the theme manager
            if (direction == HORIZONTAL) {
                // create() below resets it again for horizontal slides.
                ThemeManager.getInstance().reset();
            }
            
            if (flip) {
                // Flipping reverses the slide side but keeps the axis and duration.
                st = create(direction, !forward, this.duration, keepOverlay);
            } else {
                st = create(direction, forward, this.duration, keepOverlay);
            }
        } else if (mode == MODE_NONE) {
            st = ScreenTransition.createNone();
        }
        
        // st is never null here, because the private constructor only ever receives the three mode
        // constants.
        st.reverse = reverse;
        return st;
    }
}
