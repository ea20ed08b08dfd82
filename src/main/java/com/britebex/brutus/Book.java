package com.britebex.brutus;

/**
 * Entity describing a book: author, publisher, page count and genre. The constructor always tags
 * it with id 2.
 */
public class Book extends Entity {

    String author;
    String publisher;
    int pageCount;
    int genre;

    Book() {
        super();
        id = Entity.BOOK_IDENTIFIER;
    }

    void setAuthor(String t) {
        author = t;
        return;
    }

    void setPublisher(String t) {
        publisher = t;
        return;
    }

    void setPageCount(int t) {
        pageCount = t;
        return;
    }

    void setGenre(int t) {
        genre = t;
        return;
    }

    String getAuthor() {
        return author;
    }

    String getPublisher() {
        return publisher;
    }

    int getPageCount() {
        return pageCount;
    }

    int getGenre() {
        return genre;
    }
}
