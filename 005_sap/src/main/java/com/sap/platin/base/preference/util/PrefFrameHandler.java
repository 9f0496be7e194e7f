package com.sap.platin.base.preference.util;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.preference.PrefButtonManager;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.views.basics.AbstractDescriptionComponent;
import com.sap.platin.base.preference.views.basics.AbstractStatusComponent;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Listeners and event handlers for the PrefFrame.
 *
 */
public class PrefFrameHandler {

    // indicates whether a real view has been shown
    private static boolean sViewLoaded = false;

    // shows the loading view if the requested view is not ready after 300ms
    private static Timer sLoadingViewTimer = new Timer(300, new ShowLoadingViewAction());

    // the view shown while a view is being loaded
    private static LoadingView sLoadingView = new LoadingView();

    /**
     * This helperclass listens to the current view and handles all the
     * events that are send to this listener.
     *
     */
    public static class ViewPropertyChangeListener implements PropertyChangeListener {

        /**
         * The frame whose button manager, status bar and view panel receive the reactions to view
         * events.
         */
        private PrefFrame mFrame;

        public ViewPropertyChangeListener(PrefFrame frame) {
            mFrame = frame;
        }

        /**
         * Handles all the events that PrefFrame should process.
         * If an event occurs that can be processed by this listener
         * the name of the event is recognized properly.
         *
         * @param evt
         *            the property change event that is now processed
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Stays true only when one of the known property names matched, so unknown events are
            // not traced.
            boolean fired = true;

            String propertyName = evt.getPropertyName();

            if (propertyName.equals(PrefPropertyNames.PROPERTY_CHANGED)) {
                // user interaction occured!
                mFrame.getButtonManager().setState(PrefPropertyNames.PROPERTY_CHANGED);

                // the status is cleared
                mFrame.getStatusBar().setStatus(null);
            } else if (propertyName.equals(PrefPropertyNames.PROPERTY_UNCHANGED)) {
                // user interaction reverts to an unchanged state!
                mFrame.getButtonManager().setState(PrefPropertyNames.PROPERTY_UNCHANGED);
            } else if (propertyName.equals(PrefPropertyNames.PROPERTY_STATUS)) {
                // Status changes
                ArrayList<AbstractStatusComponent> status = mFrame.getViewPanel().getView().getStatus();
                // Replaces the whole status list with the one the current view reports, so stale
                // entries from an earlier status event do not remain.
                mFrame.getStatusBar().setStatus(status);
            } else if (propertyName.equals(PrefPropertyNames.PROPERTY_LINKS)) {
                // Links changed
                PrefListNode node = (PrefListNode) evt.getNewValue();
                // Passing no old node and switching through setNewViewComponent means a followed
                // link also triggers the unsaved-changes dialog, the history entry and the loading
                // timer.
                setNewViewComponent(mFrame, node, null, true);
            } else if (propertyName.equals(PrefPropertyNames.PROPERTY_FONT_CHANGED)) {
                // font shall be changed
                mFrame.changeFonts();
            } else {
                // no property recognized
                fired = false;
            }

            // if a property was fired debug output is send
            if (fired) {
                // listener has reacted on an event
                T.race("PREFERENCE_1", "ViewPropertyChangeListener fired: " + evt.toString());
            }
        }

    }


    /**
     * Listens to ActionEvents of PrefFrameButtons and handles
     * them.
     *
     */
    public static class ActionHandler implements ActionListener {

        private PrefFrame mFrame;

        public ActionHandler(PrefFrame frame) {
            mFrame = frame;
        }

        /**
         * Handles all the events that PrefFrame should process.
         * If an event occurs that can be processed by this listener
         * the name of the event is recognized properly.
         *
         * @param e
         *            the action event of a PrefFrame button
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Get a reference to the current view and the button manager
            String actionCommand = e.getActionCommand();
            // The view is read once before dispatch; for help this is the view whose URL is
            // opened.
            AbstractViewComponent view = mFrame.getViewPanel().getView();
            PrefButtonManager bm = mFrame.getButtonManager();

            //
            // Check the event for actions the view has to perform
            //
            T.race("PREFERENCE_1", "ActionHandler handle PrefFrameEvent: " + actionCommand);
            // Apply keeps the frame open and only resets the buttons when no error status results;
            // save below sets the button state before applying and closes only without errors.
            if (actionCommand.equals(PrefButtonManager.APPLY)) {
                // an apply event was fired
                performApply(mFrame, bm, actionCommand, view);
            } else if (actionCommand.equals(PrefButtonManager.SAVE)) {
                // a save event was fired
                bm.setState(actionCommand);
                // Unlike performApply, an exception here is not caught and propagates out of the
                // handler, leaving the frame open.
                view.performApply();

                // only in states that are not erroneous a switch back is allowed
                if (!hasErrorState(mFrame, view.getStatus()))
                    mFrame.dispose();
            } else if (actionCommand.equals(PrefButtonManager.CANCEL)) {
                // a cancel event was fired
                mFrame.dispose();
            } else if (actionCommand.equals(PrefButtonManager.DEFAULT)) {
                // a default event was fired
                view.loadViewDefaults();
                // Buttons are set after the defaults are loaded, so the state reflects the view
                // after the reset.
                bm.setState(actionCommand);
            }

            // help handling
            if (actionCommand.equals("comHelp")) {
                // Without a help URL the help command does nothing.
                if (view.getHelpURL() != null) {
                    GuiApplication.currentApplication().showManual(view.getHelpURL());
                }
            }
        }

    }

    /**
     * Reacts on the close event of the PrefFrame can intercept this event
     * if something has to be done before the Window is really closed.
     *
     */
    public static class PrefFrameListener implements WindowListener {

        /**
         * no action, left empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowOpened(WindowEvent e) {
        }

        /**
         * In case of a window closing the listener tests if the view contains
         * unapplied changes and asks the user whether they shall be applied.
         * 
         * @param e
         *            the window closing event that occured
         */
        @Override
        public void windowClosing(WindowEvent e) {
            // The listener must be registered on a PrefFrame; any other source fails this cast.
            PrefFrame frame = (PrefFrame) e.getSource();

            // if something was changed, but not applied yet - the user is asked
            // if the changes shall be applied
            if (frame.getButtonManager().isInModifiedState()) {
                // Cancelling the dialog, or an apply that ends in an error status, keeps the
                // window open.
                if (shouldCancelAction_UserRequestDialog(frame)) {
                    return;
                }
            }

            // in any other case the window can be closed directly
            frame.closeWindow();
        }

        /**
         * no action, empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowClosed(WindowEvent e) {
        }

        /**
         * no action, empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowIconified(WindowEvent e) {
        }


        /**
         * no action, empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowDeiconified(WindowEvent e) {
        }

        /**
         * no action, empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowActivated(WindowEvent e) {
        }

        /**
         * no action, empty here
         *
         * @param e
         *            window event
         */
        @Override
        public void windowDeactivated(WindowEvent e) {
        }
    }

    // ---------------------------------------------------------------------------
    // Static helper methods
    // ---------------------------------------------------------------------------

    /**
     * @return true if the apply caused no error state
     *         false - an error state occured during the apply op
     */
    private static boolean performApply(PrefFrame frame,
            PrefButtonManager bm,
            String actionCommand,
            AbstractViewComponent view) {
        // try to perform apply and catch the exception
        try {
            // Exceptions are only traced; the error state is then judged solely from the view's
            // status list.
            view.performApply();
        } catch (Exception e) {
            T.raceError("Preferences Error: apply the changes", e);
        }

        // check the states of the view after the apply
        ArrayList<AbstractStatusComponent> states = view.getStatus();
        // hasErrorState already pushes the states to the status bar on error; the next line sets
        // them again in every case.
        boolean retVal = !hasErrorState(frame, states);
        frame.getStatusBar().setStatus(states);

        // now the buttons can be reset again, only if no error occured
        if (retVal) {
            // Leaving the button state untouched on error keeps the frame in its modified state,
            // so closing or switching asks again.
            bm.setState(actionCommand);
        }

        return retVal;
    }

    /**
     * Determines whether the status of the current view is in an erroneous
     * state.
     *
     * @param frame   - as context for the states
     * @param states  - the associated states
     * @return        - true if the view is an erroneous state
     *                - false if everything is one
     */
    private static boolean hasErrorState(PrefFrame frame, ArrayList<AbstractStatusComponent> states) {
        boolean retVal = false;
        // An empty list means no error.
        int count = states.size();

        for (int i = 0; i < count; i++) {
            // This compares references, not contents, so it matches only when getType returns the
            // same interned "Error" string instance.
            if (states.get(i).getType() == "Error") {
                // place the states in the StatusBar
                frame.getStatusBar().setStatus(states);

                // an error state indicated immediately
                retVal = true;
                break;
            }
        }
        return retVal;
    }


    /**
     * Sets a new view in the preference window. The view is loaded
     * in a separate thread.
     *
     * @param newNode  the node that will initialized next
     */
    private static void setNewViewComponent(PrefFrame frame,
                                            PrefListNode newNode,
                                            PrefListNode oldNode,
                                            boolean updateSelection) {
        // show a dialog where the user can decide, if the current
        // changes shall be applied or not
        if (frame.getButtonManager().isInModifiedState()) {
            // Returning here leaves the current view, the history and the timer untouched.
            if (shouldCancelAction_UserRequestDialog(frame)) {
                return;
            }
        }

        // save the current view in history
        PrefHistoryManager.getInstance().
            addCurrentView2History(newNode);

        // Cleared before the timer starts so a pending timer tick shows the loading view unless
        // the new load finishes first.
        sViewLoaded = false;

        // the timer shows the loading view if the new view is not ready in time
        sLoadingViewTimer.start();
        // Each request starts its own thread; only the one matching the latest node installs its
        // view.
        new ViewLoadThread(frame, newNode).start();
    }

    /**
     * This method creates a simple Dialog asking the user if one or more
     * changes should be make permanent by applying or not.
     *
     * @param frame      the frame that will be in focus in the frame
     * @return              true if the user does not want to continue
     *                      false if the user wants to continue (if the applies caused no error)
     */
    private static boolean shouldCancelAction_UserRequestDialog(PrefFrame frame) {
        // Defaults to cancelling, so a closed dialog or a failed apply stops the action.
        boolean retVal = true; // indicates whether the action shall be canceled

        String msg1 = Language.getLanguageString("pref_unsavedChanges",
                "The current view contains changes that have not been saved yet.");
        String msg2 = Language.getLanguageString("pref_applyRequest", "Do you want to apply changes?");
        String title = Language.getLanguageString("pref_applyRequestTitle", "Save changes");
        // Runs modally, so the caller waits for the user's choice.
        int selection = BasicJOptionPane.showConfirmDialog(frame,
                msg1 + "\n" + msg2, title,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE);

        if (selection == JOptionPane.YES_OPTION) {
            // apply was selected (short strategy)
            AbstractViewComponent view = frame.getViewPanel().getView();
            // Applying with the APPLY command resets the buttons on success, so the pending action
            // then proceeds from an unmodified state.
            if (performApply(frame, frame.getButtonManager(), PrefButtonManager.APPLY, view)) {
                return false; // applied without error - the action can continue
            }

        } else if (selection == JOptionPane.NO_OPTION) {
            // apply was not selected
            retVal = false;

        } else {
            // ignore everything
            retVal = true;
        }

        return retVal;
    }

    /**
     * Shows the loading view in the preference frame if the requested
     * view has not been loaded when the timer fires.
     *
     */
    private static class ShowLoadingViewAction implements ActionListener {

        /**
         * Fires once, 300 ms after setNewViewComponent, because the timer is stopped on every tick
         * and by a finished load.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // if a real view was loaded this timeout has to be ignored!
            if (!sViewLoaded) {
                // Uses the frame singleton rather than the frame of the request, since this action
                // is shared and static.
                PrefFrame frame = PrefFrame.getInstance();
                frame.getViewPanel().setView(sLoadingView);
                frame.getViewPanel().validate();

                // the animation has to be started also manually!
                sLoadingView.startAnimation();
            }

            // no more timer events are needed.
            sLoadingViewTimer.stop();
        }
    } // end of class ShowLoadingViewAction


    /**
     * This class creates the Label wich indicated loading progress at the
     * border of the center view in the preference window.
     *
     */
    private static class LoadingView extends AbstractViewComponent implements ActionListener, PrefInternalViewI {
        private JLabel mAnimatedLabel;
        private Timer mTimer;
        private JLabel loadLabel;

        /**
         * Creates a loading view with generic title and description components.
         */
        public LoadingView() {
            // The shared instance built at class load shows the localized "Loading" title with an
            // empty description.
            super(new DefaultDescriptionComponent(""), new DefaultTitleComponent(Language.getLanguageString("pref_Loading",
                    "Loading"), Category.CONFIG));
            init();
        }

        /**
         * Creates a loading view with specific title and description components. In this
         * case the title is usually an error title and the description is usually an
         * error description.
         */
        public LoadingView(AbstractDescriptionComponent descr, AbstractTitleComponent title) {
            super(descr, title);
            init();
        }

        /**
         * do the initialisation
         */
        private void init() {
            // initView is expected to call initComponents, which creates the labels and the
            // animation timer used by the other methods.
            super.initView();
            getTitleComponent().updateFont(UIManager.getFont("genFont"));
        }

        /**
         * initialize the internal components
         */
        @Override
        protected void initComponents() {
            JPanel contentPanel = new JPanel(new BorderLayout());

            // add the centered aimated label to the current panel
            JPanel labelPanel = new JPanel();
            loadLabel = new JLabel(Language.getLanguageString("pref_Loading", "Loading"));
            // Width is fixed to that of four dots so the label does not resize and shift the text
            // while the dots grow from zero to three.
            mAnimatedLabel = new JLabel("") {
                @Override
                public Dimension getMinimumSize() {
                    Dimension min = super.getMinimumSize();
                    // getGraphics may be null before the label is displayed; getStringBounds then
                    // measures without a graphics context.
                    int fixedWidth = (int) getFontMetrics(getFont()).getStringBounds("....", getGraphics()).getWidth();
                    return new Dimension(fixedWidth, min.height);
                }

                @Override
                public Dimension getPreferredSize() {
                    return getMinimumSize();
                }
            };

            // add the glue and the label to the label panel
            labelPanel.add(Box.createHorizontalGlue());
            labelPanel.add(loadLabel);
            labelPanel.add(mAnimatedLabel);
            labelPanel.add(Box.createHorizontalGlue());
            contentPanel.add(labelPanel, BorderLayout.CENTER);

            // add all panels to this view
            add(contentPanel);

            // create timer for the animation in 500ms periods (cyles)
            mTimer = new Timer(500, this);
        }

        /**
         * May be called from the loading thread, so all label changes are posted to the event
         * dispatch thread.
         */
        void setError(final String text) {
            // make sure the LoadingView is working on the EDT!
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            stopAnimation();
                            // The dots are blanked after the animation stops so no later tick
                            // re-adds one.
                            mAnimatedLabel.setText(""); // set the .. invisible
                            loadLabel.setText(text); // .. and the current error

                            // set a bold, enlarged font and the invalid flavour
                            Font boldFont6 = new Font(
                                    GuiConfiguration.getStringValue("genFont"),
                                    Font.BOLD,
                                    GuiConfiguration.getIntValue("genFontSize") + 6);
                            // Size is the configured general font size plus 6, e.g. 12 becomes 18.
                            loadLabel.setFont(boldFont6);
                            loadLabel.putClientProperty("flavour", "Invalid");

                            // set an error bitmap
                            loadLabel.setIcon(GuiBitmapMgr.getIcon("m_erro"));
                            // The client property stores the label itself under the key "icon".
                            loadLabel.putClientProperty("icon", loadLabel); // associate the bitmap with the label
                        }
                    });

        }

        /** not needed, since all components are placed manually */
        @Override
        protected void initInternalListeners() {
        }

        /**
         * Releases all components of the loading panel.
         */
        @Override
        protected void removeComponents() {
            // Only the dot label is released; startAnimation or a timer tick afterwards would fail
            // on the null label.
            mAnimatedLabel = null;
        }

        /** not needed, since other view do not interact with the loading panel. */
        @Override
        protected void removeInternalListeners() {
        }

        /** not needed, since this is a static LoadingView */
        @Override
        protected void updateComponents() {
        }

        /** not needed, since this view is not updated after the creation (static) */
        @Override
        protected void updateFonts() {
        }

        /** not needed, since no resettings need to be done here */
        @Override
        protected void prepareViewDefaults() {
        }

        /** not needed, since this view provides no default handling - nothing to reset */
        @Override
        public boolean isProvidingDefaults() {
            return false;
        }

        /** not needed, since this view does not provide any values to be applied */
        @Override
        protected void doApply() {
        }

        /** starts the animation from '' to '...' changed every 500ms */
        public void startAnimation() {
            mAnimatedLabel.setText("");
            // The timer repeats every 500 ms until stopAnimation.
            mTimer.start();
        }

        /** stops the animation */
        public void stopAnimation() {
            mTimer.stop();
        }

        /**
         * Animates the steps (), (.), (..), (...) and starts again.
         * @param e  the action event
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // check the current length of the string,
            if (mAnimatedLabel.getText().length() >= 3) {
                // if it has reached 3 dots start again
                mAnimatedLabel.setText("");
            } else {
                // else - simply append another dot
                mAnimatedLabel.setText(mAnimatedLabel.getText() + ".");
            }
        }

    } // end of class LoadingView

    /**
     * This thread creates the next view in the tree and places it
     * in the preference frame.
     *
     */
    private static class ViewLoadThread extends Thread {

        /**
         * Shared across threads, so a slower earlier load sees a newer node here and discards its
         * result.
         */
        private static PrefListNode sLatestNode; // the most recently requested node
        private PrefListNode mNode;
        private PrefFrame mFrame;

        public ViewLoadThread(PrefFrame frame, PrefListNode newNode) {
            mFrame = frame;
            mNode = newNode;
            // Set in the constructor on the requesting thread, before start, so the newest request
            // always wins.
            sLatestNode = newNode;
        }

        /**
         * Runs the thread.
         */
        @Override
        public void run() {
            // create the requested view, or a loading view showing the error
            AbstractViewComponent view = null;
            try {
                // Built off the event dispatch thread so a slow view does not block the UI; only
                // the installation below runs on it.
                view = PrefViewFactory.getInstance().getItemInstance(mNode);
                if (view != null) {
                    view.updateView();
                }
            } catch (Exception e) {
                // A failed update discards any partly built view; the error is reported through
                // the factory's notification.
                view = null;

                // get the current item as class and notify about the failure
                Class<?> currItem = PrefViewFactory.getInstance().getItem(mNode);
                PrefViewFactory.getInstance().showNotification(currItem, e);
            }
            // A null view, whether returned or caused by an exception, is replaced by an error
            // view.
            if (view == null) {
                view = sLoadingView;
                try {
                    Class<?> currItem = PrefViewFactory.getInstance().getItem(mNode);
                    // an instance of the same class provides the title and description
                    AbstractViewComponent xview = (AbstractViewComponent) currItem.newInstance();
                    view = new LoadingView(xview.getDescriptionComponent(), xview.getTitleComponent());
                } catch (Exception e) {
                    T.raceError("Fatal error", e);
                }
                ((LoadingView) view).setError(Language.getLanguageString("err_Fatal", "Fatal error"));
            }

            // finally store the loaded view in the current view panel, if no newer one was requested
            if (sLatestNode.equals(mNode)) {
                // Stopping the timer here keeps it from replacing the real view with the loading
                // view afterwards.
                sLoadingViewTimer.stop();

                // make use of variables outside of this method
                final PrefFrame frame = mFrame;
                final AbstractViewComponent cView = view;
                // invokeAndWait blocks this thread until the frame is updated, so sViewLoaded is
                // set only afterwards.
                try {
                    // the gui updates have to be performed in an invoke and wait process
                    javax.swing.SwingUtilities.invokeAndWait(
                            new Runnable() {
                                @Override
                                public void run() {
                                    PrefButtonManager bp = frame.getButtonManager();

                                    // Reset title and description components
                                    frame.getTitleBar().setTitleComponent(cView.getTitleComponent());
                                    frame.getDescriptionPanel().
                                            setDescriptionComponent(cView.getDescriptionComponent());
                                    // clear the old status
                                    frame.getStatusBar().setStatus(null);
                                    frame.getViewPanel().setView(cView);
                                    // A freshly shown view starts with buttons in the reset state,
                                    // discarding the modified state of the previous view.
                                    bp.setState(PrefPropertyNames.PROPERTY_RESET); // reset button needed
                                    bp.setDefaultButtonEnabled(cView.isProvidingDefaults());
                                    bp.setHelpButtonURL(cView.getHelpURL());
                                    frame.validate();
                                    // The listener is attached last, so events fired while the
                                    // view was being installed are not handled.
                                    cView.setViewListener(frame.getViewListener());
                                }
                            });
                } catch (Exception e) {
                    T.raceError("ViewLoadThread - Could not load preference view " + view.getClass());
                }

                // and reset the loading view again
                sViewLoaded = true;
                sLoadingView.stopAnimation();
            }

        } // end of method run();

    } // end of class ViewLoadThread


} // end of class PrefFrameHandler
