/*
 * Starts the Spring Boot application, whose component, entity and repository scanning covers this
 * package and every package below it.
 */
package com.ai.bss.terminal.message;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TerminalMessageApplication {

    public static void main(String[] args) {
        SpringApplication.run(TerminalMessageApplication.class, args);
    }
}
