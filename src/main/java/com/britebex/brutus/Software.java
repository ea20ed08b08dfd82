/*
 * Software is an entity that holds author, publisher, version and web site as plain strings, each
 * with its own setter and getter. The constructor tags it with the software identifier.
 */
package com.britebex.brutus;

public class Software extends Entity {

    String author;
    String publisher;
    String version;
    String webSite;

    Software() {
        super();
        id = Entity.SOFTWARE_IDENTIFIER;
    }

    void setAuthor(String t) {
        author = t;
        return;
    }

    void setPublisher(String t) {
        publisher = t;
        return;
    }

    void setVersion(String t) {
        version = t;
        return;
    }

    void setWebSite(String t) {
        webSite = t;
        return;
    }

    String getAuthor() {
        return author;
    }

    String getPublisher() {
        return publisher;
    }

    String getVersion() {
        return version;
    }

    String getWebSite() {
        return webSite;
    }


}
