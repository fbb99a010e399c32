// Stand-in for Brigadier's CommandSyntaxException (not the real library): what the host shows for a refused command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
