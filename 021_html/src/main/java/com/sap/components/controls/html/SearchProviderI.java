package com.sap.components.controls.html;

import java.util.function.Consumer;

import javax.swing.Action;

/**
 * {@code SearchProviderI} allows searching using a search field and two
 * buttons (previous and next). Results are passed to the consumer set via
 * {@link #setSearchResultConsumer(Consumer)}
 */
public interface SearchProviderI {
    /**
     * An action moving to the next match. Can be used to enable/ disable
     * the gui before a search has been started. If {@link #isRealTimeSearch()} then
     * the method {@link #search()} is called after each key press
     */
    Action getFindNextAction();
    Action getFindPreviousAction();
    /**
     * @return true if search is started automatically on each key press
     */
    boolean isRealTimeSearch();

    /**
     * Set a search result consumer. This one can be used to navigate
     * through the foundings of the provided searching space
     * @param consumer receiver of the search results
     */
    void setSearchResultConsumer(Consumer<SearchResult> consumer);

    /**
     * Sets the current searching string. If {@link #isRealTimeSearch()}
     * then this will be called after each key press, otherwise just the field itself
     * changes provided value will be the full value of the text search field
     *
     */
    void setCurrentSearchText(String text);

    /**
     * @return The currently set searching string, must not be {@code null}
     */
    String getCurrentSearchText();

    /**
     * The returned value reflects the last search.
     */
    SearchResult getCurrentSearchResult();

    /**
     * Start search process, all the finding must happen sequentially before this method
     * returns. The results are passed to the consumer provided before
     */
    void search();

    /**
     * Implementations decide whether changing this starts a new search.
     */
    void setCaseSensitive(boolean onOrOff);

    boolean isCaseSensitive();

    /**
     * clear search keywords
     */
    void clearSearch();
}
