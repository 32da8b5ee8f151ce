#!/usr/bin/env bash
# Starts the local content API and config server stand-in (stubs/server) on 127.0.0.1.
# Usage: bash stubs/server/run.sh [port]   (default 8080; needs the Gson jar a Maven build fetched)
set -euo pipefail
cd "$(dirname "$0")/../.."
gson="${MAVEN_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
out=target/content-server
mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" stubs/server/java/devserver/*.java
exec java -cp "$out:$gson" devserver.ContentServer "${1:-8080}"
