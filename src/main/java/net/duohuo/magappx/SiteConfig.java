/*
 * Plain holder of two domain strings, which stay null until assigned.
 */
package net.duohuo.magappx;

/**
 * The site's configured domains, shared through Ioc.get(SiteConfig.class). Each ends in "/", as
 * the paths built on it have none in front.
 */
public class SiteConfig {
    public String make_friends_domain;
    public String pay_column_domain;
}
